/*
 * Builds the click-report payload for a piece's detail button: fixed path and slot_id values plus
 * a gift_name taken from the item's title, with the row's holder and item kept alongside.
 */
package app.luckdraw.adapter;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;

import java.util.HashMap;

public class PieceGotReportParams extends HashMap<String, String> {
    public final PiecesAdapter.PiecesViewHolder holder;
    public final LuckDrawIndexBean.Item item;

    public PieceGotReportParams(PiecesAdapter.PiecesViewHolder holder, LuckDrawIndexBean.Item item) {
        super();
        this.holder = holder;
        this.item = item;
        put("path", "luck_draw");
        put("slot_id", "piece_got");
        put("gift_name", item.title);
    }
}
