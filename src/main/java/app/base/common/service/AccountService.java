/*
 * The signed-in user's account data, kept in the app's preferences.
 */
package app.base.common.service;

import app.common.base.util.ContextUtils;
import app.common.base.util.SpUtils;

public class AccountService {
    private static final String KEY_USER_INFO = "sp_user_info";

    /**
     * Replaces the cached user info with the given JSON.
     */
    public void saveUserInfo(String json) {
        SpUtils.put(ContextUtils.getContext(), KEY_USER_INFO, json);
    }
}
