/*
 * Finishes a redeem after the wallet bind check. On a successful bind it asks the fragment's
 * presenter to cash out, passing the index bean's bind_stats and the item's id and money.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;
import com.provider.lib_provider.wallet.IWalletProvider;

import app.luckdraw.contract.LuckDrawContract;

public class WalletBindCallback implements IWalletProvider.OnBindListener {

    // data
    public final LuckDrawIndexBean.Item item;
    public final PiecesMallItemCallback callback;

    public WalletBindCallback(PiecesMallItemCallback callback, LuckDrawIndexBean.Item item) {
        this.callback = callback;
        this.item = item;
    }

    /*
     * IWalletProvider.OnBindListener
     * */
    @Override
    public void onResult(boolean bound) {
        // A false result returns without any cash-out or message.
        if (bound) {
            LuckDrawContract.Presenter presenter = LuckDrawFragment.getPresenter(callback.adapter.fragment);
            // bind_stats is read when the result arrives, so it reflects the current index bean
            // rather than the one present at the click.
            String stats = LuckDrawFragment.getIndexBean(callback.adapter.fragment).bind_stats;
            presenter.cashOut(stats, item.item_id, item.money);
        }
    }
}
