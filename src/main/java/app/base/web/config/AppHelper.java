/*
 * Addresses of the app's web pages on the backend.
 */
package app.base.web.config;

import com.haoyunapp.wanplus_api.net.ApiHelper;

public final class AppHelper {
    private AppHelper() {
    }

    public static String getRulesUrl() {
        return ApiHelper.getBaseUrl() + "rules.html";
    }
}
