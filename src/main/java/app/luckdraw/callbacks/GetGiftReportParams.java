/*
 * Reports a "get" click on a pieces-mall item. It reaches the fragment's path through the
 * callback's adapter and names the gift by the item's title.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;

import java.util.HashMap;

public class GetGiftReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawIndexBean.Item item;
    public final PiecesMallItemCallback callback;

    public GetGiftReportParams(PiecesMallItemCallback callback, LuckDrawIndexBean.Item item) {
        this.callback = callback;
        this.item = item;
        // This needs callback.adapter.fragment to be set. A null item or adapter throws here
        // before anything is reported.
        put("path", callback.adapter.fragment.getPath());
        put("slot_id", "get");
        put("gift_name", item.title);
    }
}
