/*
 * Builds the pieces detail request map. Only item_id goes into the map; the presenter and itemId
 * fields stay on the object.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class PatchDetailParams extends HashMap<String, Object> {

    public final PatchDetailPresenter presenter;
    public final int itemId;

    public PatchDetailParams(PatchDetailPresenter presenter, int itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
        put("item_id", itemId);
    }
}
