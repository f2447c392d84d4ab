/*
 * Builds the bonus-to-cash request map for the lucky-draw page. It carries item_id and bonus; the
 * presenter reference is held only as a field.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class LuckDrawBonus2CashParams extends HashMap<String, Object> {

    public final LuckDrawPresenter presenter;
    public final int itemId;
    public final String bonus;

    public LuckDrawBonus2CashParams(LuckDrawPresenter presenter, int itemId, String bonus) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.bonus = bonus;
        put("item_id", itemId);
        put("bonus", bonus);
    }
}
