/*
 * Handles clicks inside a pieces-mall page. A draw click reports "get" and opens
 * LuckDrawAnimationActivity with the fragment's path, its two scene ids and the item id. A redeem
 * click is debounced, reports "exchange", then asks the wallet provider to check the withdrawal.
 * WalletBindCallback then carries out the cash-out once binding succeeds. The fragment, path and
 * index bean are all reached through the shared adapter.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;
import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import app.base.common.service.AppSdk;
import app.common.base.util.ClickUtils;
import app.luckdraw.adapter.PiecesAdapter;

public class PiecesMallItemCallback implements PiecesAdapter.OnPiecesClickListener {

    // data
    public final LuckDrawPagerAdapter adapter;

    public PiecesMallItemCallback(LuckDrawPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /*
     * PiecesAdapter.OnPiecesClickListener
     * */
    @Override
    public void onLuckDrawClick(LuckDrawIndexBean.Item item) {
        AppSdk.getReportService().reportClick(new GetGiftReportParams(this, item));
        // The index bean must be loaded at this point, since both scene ids are read from it.
        LuckDrawAnimationActivity.start(adapter.fragment.getContext(), adapter.fragment.getPath(),
                LuckDrawFragment.getIndexBean(adapter.fragment).sceneIdPatchBonusOneVideo,
                LuckDrawFragment.getIndexBean(adapter.fragment).sceneIdPatchBonusOnePic, item.item_id);
    }

    @Override
    public void onRedeemClick(LuckDrawIndexBean.Item item) {
        // The debounce key is this callback's hashCode. getItem builds one callback per page, so
        // each page is throttled separately.
        if (ClickUtils.isFastClick(hashCode())) {
            return;
        }
        AppSdk.getReportService().reportClick(new ExchangeGiftReportParams(this, item));
        // The child fragment manager is passed so the wallet check can show its UI within this
        // fragment.
        AppSdk.getWalletProvider().checkWithdraw(adapter.fragment.getPath(), item.money,
                LuckDrawFragment.getIndexBean(adapter.fragment).sceneIdPatchBonusWithdrawBeforeVideo, new WalletBindCallback(this, item), adapter.fragment.getChildFragmentManager());
    }
}
