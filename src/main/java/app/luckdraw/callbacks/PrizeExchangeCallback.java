/*
 * First step of a prize redemption. A redeem click files an exchange report, then hands the item's
 * money, the source tag, the activity path and the fragment manager to the wallet service. The
 * wallet's answer arrives in a PrizeExchangeWalletCallback, which uses targetTag to cash out.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.dalsanex.module_luck_draw.ui.PrizeCenterActivity;

import app.base.common.service.AppSdk;
import app.luckdraw.adapter.PrizeListAdapter;

public class PrizeExchangeCallback implements PrizeListAdapter.OnPrizeClickListener {

    public final PrizeCenterActivity activity;
    public final String sourceTag;
    public final String targetTag;

    public PrizeExchangeCallback(PrizeCenterActivity activity, String sourceTag, String targetTag) {
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.targetTag = targetTag;
    }

    @Override
    public void onRedeemClick(PrizeCenterBean.Item item) {
        AppSdk.getReportService().reportClick(new ExchangeReportParams(this));
        AppSdk.getWalletProvider().exchange(this.activity.getPath(), item.money, this.sourceTag, new PrizeExchangeWalletCallback(this, item), this.activity.getSupportFragmentManager());
    }
}
