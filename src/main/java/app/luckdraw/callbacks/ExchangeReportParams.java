/*
 * Builds the click-report map for the redeem button, reading the path from the callback's
 * activity, with slot id exchange and action 200.
 */
package app.luckdraw.callbacks;

import java.util.HashMap;

public class ExchangeReportParams extends HashMap<String, String> {

    public final PrizeExchangeCallback callback;

    public ExchangeReportParams(PrizeExchangeCallback callback) {
        this.callback = callback;
        put("path", callback.activity.getPath());
        put("slot_id", "exchange");
        put("action", "200");
    }
}
