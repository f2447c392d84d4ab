/*
 * Shows the lucky-draw home screen, which it fills from two presenters: LuckDrawPresenter loads an
 * index bean, and GlobalFloatPresenter loads the floating-buoy config, with each result callback
 * redrawing part of the screen. showLuckDrawIndex stores the bean in indexBean, which
 * refreshContent and the click handlers read; the handlers do nothing until the bean arrives.
 * refreshContent fills the notice, the pieces pager, a one-time guide scroll, the activity
 * countdown and the sign-in and newcomer popups. onRefresh reloads the index when the countdown
 * hits zero, and showBonus2Cash reloads it after a cash-out. The buoy's shake listener is
 * registered while the fragment is resumed and removed in onPause.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.haoyunapp.lib_base.base.BaseFragment;
import com.haoyunapp.lib_base.widget.RewardDialogActivity;
import com.haoyunapp.lib_common.indicator.ViewPagerIndicator;
import com.haoyunapp.lib_common.widget.CustomNestedScrollView;
import com.haoyunapp.wanplus_api.bean.luck_draw.Bonus2CashResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerDataBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.SignDataBean;
import com.haoyunapp.wanplus_api.bean.main.GlobalFlatConf;
import com.haoyunapp.wanplus_api.bean.main.GlobalFloatReceive;
import com.haoyunapp.wanplus_api.net.exception.ApiException;
import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.view.NoticeView;

import app.base.common.service.AppSdk;
import app.base.common.service.WebUtils;
import app.common.base.util.SpUtils;
import app.common.base.util.ToastUtils;
import app.common.base.util.ClickUtils;
import app.base.common.util.TimeUtils;
import app.common.base.util.LogUtils;
import app.base.web.config.AppHelper;
import app.luckdraw.contract.GlobalFloatContract;
import app.luckdraw.contract.LuckDrawContract;
import app.luckdraw.presenter.GlobalFloatPresenter;
import app.luckdraw.presenter.LuckDrawPresenter;
import app.luckdraw.callbacks.ShakeSensorListener;
import app.luckdraw.callbacks.GiftRewardReportParams;
import app.luckdraw.callbacks.PieceRuleReportParams;
import app.luckdraw.callbacks.FreeGetReportParams;
import app.luckdraw.callbacks.LuckDrawPagerAdapter;
import app.luckdraw.callbacks.MoveGiftActionParams;
import app.luckdraw.callbacks.MoveGiftReportParams2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ARouter finds this fragment by this exact path string, so callers must use it as written.
 */
@Route(path = "/lock_draw/fragment_luck_draw")
public class LuckDrawFragment extends BaseFragment
        implements LuckDrawContract.View2, GlobalFloatContract.View2 {

    private LuckDrawContract.Presenter indexPresenter;
    private GlobalFloatContract.Presenter floatConfPresenter;

    private NoticeView noticeView;

    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondsText;

    private CustomNestedScrollView contentScrollView;
    private ViewPager piecesPager;
    private ViewPagerIndicator piecesIndicator;

    /**
     * Holds the object returned by the countdown chain in refreshContent, so the next refresh can
     * dispose it before building a new one.
     */
    private Disposable countdownSubscription;
    /**
     * Both flags start true and are flipped to false by compareAndSet when their popup first
     * opens. The sign-in and newcomer screens therefore launch at most once per fragment instance,
     * even though refreshContent runs on every index reload.
     */
    private final AtomicBoolean signTriggered = new AtomicBoolean(true);
    private final AtomicBoolean newcomerTriggered = new AtomicBoolean(true);
    /**
     * Null until the first successful index load; every handler that needs its scene ids returns
     * early while it is null.
     */
    private LuckDrawIndexBean indexBean;
    /**
     * Set only when setupFloatBuoy finds shaking enabled; onResume and onPause use a non-null
     * value to decide whether to register or unregister it with the accelerometer.
     */
    private SensorEventListener sensorListener;

    /**
     * Static access to the loaded index (null before the first load) and to the index presenter,
     * for the pager and wallet callbacks that hold only the fragment.
     */
    public static LuckDrawIndexBean getIndexBean(LuckDrawFragment fragment) {
        return fragment.indexBean;
    }

    public static LuckDrawContract.Presenter getPresenter(LuckDrawFragment fragment) {
        return fragment.indexPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_fragment_luck_draw;
    }

    @Override
    public void initView(View view) {
        noticeView = view.findViewById(R.id.nv_notice);

        dayText = view.findViewById(R.id.tv_day);
        hourText = view.findViewById(R.id.tv_hour);
        minuteText = view.findViewById(R.id.tv_minute);
        secondsText = view.findViewById(R.id.tv_seconds);

        contentScrollView = view.findViewById(R.id.cnsv_content);

        piecesPager = view.findViewById(R.id.vp_pieces);
        piecesIndicator = view.findViewById(R.id.vpi_pieces);

        // Keeps two pages on each side of the current one alive instead of the pager's default of
        // one.
        piecesPager.setOffscreenPageLimit(2);

        // 礼品中心
        view.findViewById(R.id.iv_prize_center).setOnClickListener(v -> {
            if (indexBean == null) return;
            AppSdk.getReportService().reportClick(new GiftRewardReportParams(this));
            // Passes bind_stats and the before-video withdraw scene id from the loaded index to
            // the prize center.
            PrizeCenterActivity.start(getContext(), getPath(),
                    indexBean.bind_stats, indexBean.sceneIdPatchBonusWithdrawBeforeVideo);
        });

        // 规则
        view.findViewById(R.id.iv_rules).setOnClickListener(v -> {
            AppSdk.getReportService().reportClick(new PieceRuleReportParams(this));
            WebUtils.openWebPage(AppHelper.getRulesUrl(), "", getRUrl());
        });

        // 免费领，抽奖
        view.findViewById(R.id.ll_luck_draw).setOnClickListener(v -> {
            if (indexBean == null) return;
            AppSdk.getReportService().reportClick(new FreeGetReportParams(this));
            LuckDrawAnimationActivity.start(getContext(), getPath(),
                    indexBean.sceneIdPatchBonusAllVideo, indexBean.sceneIdPatchBonusAllPic,
                    0);
        });

        // Requests the buoy config once the views exist, because setupFloatBuoy looks the buoy up
        // through getView(). initPresenter must already have created floatConfPresenter when this
        // runs.
        floatConfPresenter.globalFloatConf();
    }

    @Override
    public List initPresenter() {
        indexPresenter = new LuckDrawPresenter();
        floatConfPresenter = new GlobalFloatPresenter();

        // Returns both presenters as the list the base class asks for; the fields keep direct
        // references that the handlers call.
        return Arrays.asList(indexPresenter, floatConfPresenter);
    }

    @Override
    public void showBonus2Cash(Bonus2CashResultBean bean) {
        ToastUtils.show(bean.title);
        // Reloads the index after a successful cash-out, so the screen redraws from fresh data
        // through showLuckDrawIndex.
        indexPresenter.loadLuckDrawIndex();
    }

    @Override
    public void showBonus2CashError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public void showLuckDrawIndex(LuckDrawIndexBean indexBean) {
        this.indexBean = indexBean;
        refreshContent();
    }

    @Override
    public void showLuckDrawIndexError(Throwable throwable) {
        // A failed load only logs; indexBean keeps its previous value, so the screen and click
        // handlers go on using the last data.
        LogUtils.d(" ==== 加载失败 ==== ");
        throwable.printStackTrace();
    }

    @Override
    public void showGlobalFloatConf(GlobalFlatConf globalFlatConf) {
        setupFloatBuoy(globalFlatConf);
    }

    @Override
    public void showGlobalFloatConfError(Throwable throwable) {
        // Retries one second later for any failure that is not an ApiException, and does so again
        // for every such failure. The retry is skipped when the view is gone, since the delayed
        // runnable is posted to it; an ApiException ends the attempts.
        if (getView() != null && !(throwable instanceof ApiException)) {
            getView().postDelayed(() -> floatConfPresenter.globalFloatConf(), 1000);
        }
    }

    @Override
    public void showGlobalFloatReceive(GlobalFloatReceive globalFloatReceive) {
        // 更新缓存的UserInfo
        AppSdk.getAccountService().saveUserInfo(new Gson().toJson(globalFloatReceive.user));

        RewardDialogActivity.start(getContext(), getPath(),
                "new_walk_move_gift_pop", globalFloatReceive.coin, globalFloatReceive.sceneId, "");
    }

    @Override
    public void showGlobalFloatReceiveError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }

    private void setupFloatBuoy(GlobalFlatConf conf) {
        // The buoy image is looked up through the fragment's view, so nothing is done once the
        // view has gone.
        if (getView() == null) return;

        AppSdk.getReportService().reportClick(new MoveGiftActionParams(this));
        // Shaking counts as enabled only when the stored sp_shake_switch value is exactly "0"; a
        // missing key yields "" and disables it. The result is read once and passed to both the
        // click handler and the shake listener.
        boolean shakeSwitch = TextUtils.equals("0", (String) SpUtils.get(getContext(), "sp_shake_switch", ""));
        ImageView ivFloatBuoy = getView().findViewById(R.id.iv_floatBuoy);
        ivFloatBuoy.setVisibility(View.VISIBLE);
        ivFloatBuoy.setOnClickListener(v -> {
            // Drops taps that ClickUtils reports as too fast, so one burst of taps opens the
            // reward dialog once.
            if (ClickUtils.isFastClick(v)) return;
            AppSdk.getReportService().reportClick(new MoveGiftReportParams2(this));
            FloatBuoyRewardDialogActivity.startActivity(getContext(), getPath(), shakeSwitch,
                    conf.sceneIdFloatAlert, conf.sceneId);
        });

        if (shakeSwitch) {
            sensorListener = new ShakeSensorListener(this, ivFloatBuoy, shakeSwitch, conf);

            // Registers right away only if the fragment is already resumed; otherwise the next
            // onResume registers it.
            if (getContext() != null && this.isResumed()) {
                SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
                sensorManager.registerListener(sensorListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public String getPath() {
        return "luck_draw";
    }

    private void refreshContent() {
        // Without an index, or once detached from a context, there is nothing to draw.
        if (indexBean == null || getContext() == null) return;

        // 更新公告
        noticeView.setDataAndStart(indexBean.notice_tips);

        // 设置ViewPager
        piecesPager.setAdapter(new LuckDrawPagerAdapter(this, getChildFragmentManager()));
        piecesIndicator.setViewPager(piecesPager);

        // 引导
        LuckDrawIndexBean.Item rookieItem = indexBean.item_list.get(0);
        boolean finished = true;
        for (int i = 0; i < rookieItem.patch_list.length; i++) {
            if (rookieItem.patch_list[i] <= 0) {
                finished = false;
                break;
            }
        }

        // The guide runs once: the flag is written as "1" before the delayed scroll, so later
        // refreshes skip it even if the scroll fails.
        boolean shownGuide = "1".equals(SpUtils.get(getContext(), "sp_luck_draw_guide", ""));
        if (finished && !shownGuide) {
            SpUtils.put(getContext(), "sp_luck_draw_guide", "1");
            contentScrollView.postDelayed(
                    () -> {
                        // After 100 ms, fetches page 0 from the adapter and asks it to scroll the
                        // content view to its first piece. Any exception, such as page 0 not being
                        // a PiecesMallItemFragment, is printed and ignored.
                        try {
                            ((PiecesMallItemFragment) ((FragmentStatePagerAdapter)
                                    piecesPager.getAdapter()).instantiateItem(null, 0))
                                    .scrollToFirstPiece(contentScrollView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 100);
        }

        // 活动截止
        if (countdownSubscription != null) {
            // Disposes the countdown from the previous refresh before replacing it with one
            // built from the fresh activity_time.
            countdownSubscription.dispose();
        }
        countdownSubscription = Observable.intervalRange(
                0L, indexBean.activity_time + 1, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // left is activity_time minus the value received, read as seconds. At exactly
                    // 0 the index reloads through onRefresh instead of updating the digits.
                    // Example: left = 3725 gives seconds 5, minutes 62, hours 1 and days 0;
                    // minutes then becomes 2 and hours stays 1, so the display reads 00, 01, 02,
                    // 05.
                    long left = indexBean.activity_time - aLong;
                    if (left == 0) {
                        onRefresh();
                    } else {
                        long seconds = left % 60;
                        long minutes = left / 60;
                        long hours = minutes / 60;
                        long days = hours / 24;
                        minutes = minutes % 60;
                        hours = hours % 24;

                        secondsText.setText(TimeUtils.formatTwoDigits(seconds));
                        minuteText.setText(TimeUtils.formatTwoDigits(minutes));
                        hourText.setText(TimeUtils.formatTwoDigits(hours));
                        dayText.setText(TimeUtils.formatTwoDigits(days));
                    }
                });
        // Also handed to addDisposable, besides being kept in the field for the next refresh.
        addDisposable(countdownSubscription);

        // 签到弹窗
        if ("0".equals(indexBean.is_sign) && signTriggered.compareAndSet(true, false)) {
            SignActivity.start(getContext(), getPath(),
                    new SignDataBean(indexBean.sceneIdPatchBonusSignVideo,
                            indexBean.sceneIdPatchBonusSignFull,
                            indexBean.sceneIdPatchBonusSignBeforePic,
                            indexBean.sceneIdPatchBonusSignAfterPic, indexBean.sign_delay_time));
        }

        // 新人礼包弹窗
        if ("0".equals(indexBean.is_new) && newcomerTriggered.compareAndSet(true, false)) {
            NewcomerActivity.launch(getContext(), getPath(),
                    new NewcomerDataBean(indexBean.sceneIdPatchBonusFirstVideo,
                            indexBean.sceneIdPatchBonusFirstClose,
                            indexBean.sceneIdPatchBonusFirstBeforePic,
                            indexBean.sceneIdPatchBonusFirstAfterPic,
                            indexBean.new_delay_time));
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // This is the reload path used when the activity countdown reaches zero.
        indexPresenter.loadLuckDrawIndex();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with onPause: the shake listener is only attached while the fragment is in the
        // foreground, and only if setupFloatBuoy created it.
        if (getContext() != null && sensorListener != null) {
            SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(sensorListener, sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getContext() != null && sensorListener != null) {
            ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE))
                    .unregisterListener(sensorListener);
        }
    }
}
