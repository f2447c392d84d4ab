/*
 * Shows the detail of one piece as a dialog screen. It reads itemId from the launching intent and
 * asks the presenter to load that item. When the presenter answers through showPiecesDetail, the
 * screen draws the reward image, the count for each piece and an ad. A missing itemId ends the
 * screen before any view lookup or load, and leaving the screen sends a page report through
 * AppSdk.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.PiecesDetailBean;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;
import app.common.base.util.ToastUtils;
import app.common.image.loader.ImageLoader;
import app.luckdraw.contract.PiecesDetailContract;
import app.luckdraw.presenter.PatchDetailPresenter;
import app.luckdraw.callbacks.PiecesDetailVideoCallback;
import app.luckdraw.callbacks.PiecesDetailPageReportParams;

import java.util.Collections;
import java.util.List;

/**
 * @props 碎片的详情界面
 */
public class PiecesDetailActivity extends BaseDialogActivity implements PiecesDetailContract.View2 {
    public PiecesDetailContract.Presenter presenter;
    public ImageView rewardImage;
    public TextView[] mantleTexts;
    public LinearLayout adContainer;
    public PiecesDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_pieces_detail;
    }

    @Override
    public List initPresenter() {
        presenter = new PatchDetailPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // start always stores itemId, so -1 appears only when the screen is opened some other way;
        // finishing and returning keeps the presenter from loading with no id.
        int itemId = getIntent().getIntExtra("itemId", -1);
        if (itemId == -1) {
            finish();
            return;
        }
        rewardImage = findViewById(R.id.iv_reward_img);
        // Four fixed slots; bindDetail fills them by item_list index, so item_list is expected to
        // hold at most four counts.
        mantleTexts = new TextView[4];
        mantleTexts[0] = findViewById(R.id.tv_mantle1);
        mantleTexts[1] = findViewById(R.id.tv_mantle2);
        mantleTexts[2] = findViewById(R.id.tv_mantle3);
        mantleTexts[3] = findViewById(R.id.tv_mantle4);
        TextView confirm = findViewById(R.id.tv_confirm);
        adContainer = findViewById(R.id.ll_ad);
        confirm.setOnClickListener(v -> finish());
        // The load runs last because the detail callback writes into rewardImage, mantleTexts and
        // adContainer, which must already be looked up.
        presenter.loadPatchDetail(itemId);
    }

    @Override
    public String getPath() {
        return "piece_got";
    }

    public static void start(Context activity, String rurl, int itemId) {
        if (activity != null) {
            Intent intent = new Intent(activity, PiecesDetailActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("itemId", itemId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showPiecesDetail(PiecesDetailBean bean) {
        // The bean is kept on the activity, and the activity itself is what bindDetail passes to
        // PiecesDetailVideoCallback.
        detailBean = bean;
        bindDetail(bean);
    }

    private void bindDetail(PiecesDetailBean bean) {
        ImageLoader.with(this).load(bean.url).into(rewardImage);
        for (int i = 0; i < bean.item_list.length; i++) {
            // Numbering starts at one: for i = 0 and a count of 3 the text reads 1号碎片：3张.
            mantleTexts[i].setText(String.format("%s号碎片：%s张", i + 1, bean.item_list[i]));
        }
        // 展示广告
        AppSdk.getAdService().showAd(bean.sceneIdPatchBonusLookPatch,
          this, adContainer, new PiecesDetailVideoCallback(this));
    }

    @Override
    public void showPiecesDetailError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onDestroy() {
        // The page report is built from this activity and sent before the base class runs its own
        // teardown.
        AppSdk.getReportService().reportClick(new PiecesDetailPageReportParams(this));
        super.onDestroy();
    }
}
