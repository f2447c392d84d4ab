/*
 * Builds the bonus-to-cash request map for the prize center. It carries item_id and bonus, and
 * holds the presenter reference only as a field.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class PrizeBonus2CashParams extends HashMap<String, Object> {

    public final PrizeCenterPresenter presenter;
    public final int itemId;
    public final String bonus;

    public PrizeBonus2CashParams(PrizeCenterPresenter presenter, int itemId, String bonus) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.bonus = bonus;
        put("item_id", itemId);
        put("bonus", bonus);
    }
}
