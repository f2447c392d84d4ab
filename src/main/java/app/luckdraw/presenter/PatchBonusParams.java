/*
 * Builds the request map for patchBonus2. The map carries only item_id; the presenter and itemId
 * fields stay on the object and are not put in the map.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class PatchBonusParams extends HashMap<String, Object> {

    public final PatchBonusPresenter presenter;
    public final int itemId;

    public PatchBonusParams(PatchBonusPresenter presenter, int itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
        put("item_id", itemId);
    }
}
