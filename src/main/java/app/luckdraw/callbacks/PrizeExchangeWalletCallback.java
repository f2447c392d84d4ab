/*
 * Second step of a prize redemption. Receives the wallet service's verdict and, only when allowed,
 * asks the prize center presenter to cash out this item's id and money to the callback's target
 * tag. A refusal does nothing.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.dalsanex.module_luck_draw.ui.PrizeCenterActivity;
import com.provider.lib_provider.wallet.IWalletProvider;

import app.luckdraw.contract.PrizeCenterContract;

public class PrizeExchangeWalletCallback implements IWalletProvider.ExchangeCallback {

    public final PrizeExchangeCallback callback;
    public final PrizeCenterBean.Item item;

    public PrizeExchangeWalletCallback(PrizeExchangeCallback callback, PrizeCenterBean.Item item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            PrizeCenterContract.Presenter presenter = PrizeCenterActivity.getPresenter(callback.activity);
            presenter.cashOut(callback.targetTag, item.id, item.money);
        }
    }
}
