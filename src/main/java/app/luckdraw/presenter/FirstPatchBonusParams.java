/*
 * Builds the first patch bonus request map. Its item_id is always the constant 1 and never comes
 * from a caller.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class FirstPatchBonusParams extends HashMap<String, Object> {

    public final FirstPatchBonusPresenter presenter;

    public FirstPatchBonusParams(FirstPatchBonusPresenter presenter) {
        this.presenter = presenter;
        put("item_id", 1);
    }
}
