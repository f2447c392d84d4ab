/*
 * Reports an "exchange" click on a pieces-mall item. It reads the fragment's path through the
 * callback's adapter and names the gift by the item's title.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;

import java.util.HashMap;

public class ExchangeGiftReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawIndexBean.Item item;
    public final PiecesMallItemCallback callback;

    public ExchangeGiftReportParams(PiecesMallItemCallback callback, LuckDrawIndexBean.Item item) {
        this.callback = callback;
        this.item = item;
        // The path comes from the adapter's fragment, so callback and adapter must both be
        // non-null.
        put("path", callback.adapter.fragment.getPath());
        put("slot_id", "exchange");
        put("gift_name", item.title);
    }
}
