/*
 * Lists the prizes the user can exchange. start packs rurl, bind_stats and
 * alertSceneIdForWithdraw, and initView reads the last two and hands them to the
 * PrizeExchangeCallback that handles clicks in the list. The list is reloaded through the
 * presenter on every onResume, which also covers the first display. The presenter answers through
 * showPrizeCenter, showBonus2Cash or the error methods, each of which only updates the screen or
 * shows a toast.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseActivity;
import com.haoyunapp.lib_common.widget.recycleview.CommDecoration;
import com.haoyunapp.wanplus_api.bean.luck_draw.Bonus2CashResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;
import app.common.base.util.ToastUtils;
import app.common.base.util.DensityUtils;
import app.luckdraw.adapter.PrizeListAdapter;
import app.luckdraw.contract.PrizeCenterContract;
import app.luckdraw.presenter.PrizeCenterPresenter;
import app.luckdraw.callbacks.PrizeExchangeCallback;
import app.luckdraw.callbacks.PrizeCenterPageReportParams;

import java.util.Collections;
import java.util.List;

/**
 * @props 礼品兑换中心
 */
public class PrizeCenterActivity extends BaseActivity implements PrizeCenterContract.View2 {

    public PrizeCenterContract.Presenter presenter;
    public TextView tipsText;
    public PrizeListAdapter adapter;

    /**
     * Static access to the presenter for code that holds only the activity.
     */
    public static PrizeCenterContract.Presenter getPresenter(PrizeCenterActivity activity) {
        return activity.presenter;
    }

    @Override
    public String getPath() {
        return "gift_reward";
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_prize_center;
    }

    @Override
    public List initPresenter() {
        presenter = new PrizeCenterPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        String bindStats = getIntent().getStringExtra("bind_stats");
        String alertSceneId = getIntent().getStringExtra("alertSceneIdForWithdraw");
        tvTitle.setText(R.string.module_luck_draw_prize_center);
        tipsText = findViewById(R.id.tv_tips);
        CommDecoration commDecoration = new CommDecoration(getApplicationContext(), RecyclerView.VERTICAL);
        // Rows are separated by a transparent 10 dp divider, so the decoration adds space without
        // a visible line.
        commDecoration.setHeight(DensityUtils.dp2px(getApplicationContext(), 10f));
        commDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView prizeList = findViewById(R.id.rv_prize_list);
        adapter = new PrizeListAdapter();
        prizeList.addItemDecoration(commDecoration);
        prizeList.setAdapter(adapter);
        // The callback takes this activity plus the two intent strings; either string is null when
        // the intent did not carry it.
        adapter.setListener(new PrizeExchangeCallback(this, alertSceneId, bindStats));
    }

    @Override
    public void onDestroy() {
        AppSdk.getReportService().reportClick(new PrizeCenterPageReportParams(this));
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list each time the user comes back to
        // this screen.
        presenter.loadPatchBonusRecord();
    }

    @Override
    public void showPrizeCenterError(Throwable e) {
        ToastUtils.show(e.getMessage());

    }

    public static void start(Context activity, String rurl, String bindStats, String alertSceneId) {
        if (activity != null) {
            Intent intent = new Intent(activity, PrizeCenterActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("bind_stats", bindStats);
            intent.putExtra("alertSceneIdForWithdraw", alertSceneId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showBonus2Cash(Bonus2CashResultBean bonus2CashResultBean) {
        // Only the result's title is shown; the list is not reloaded here.
        ToastUtils.show(bonus2CashResultBean.title);
    }

    @Override
    public void showBonus2CashError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void showPrizeCenter(PrizeCenterBean prizeCenterBean) {
        List<PrizeCenterBean.Item> item_list = prizeCenterBean.item_list;
        // A null or empty list shows the tip and clears the rows shown before.
        if (item_list == null || item_list.isEmpty()) {
            tipsText.setVisibility(View.VISIBLE);
            adapter.submitList(null);
        } else {
            // INVISIBLE hides the tip but keeps its space in the layout.
            tipsText.setVisibility(View.INVISIBLE);
            adapter.submitList(prizeCenterBean.item_list);
        }
    }
}
