/*
 * Stands in for the social SDK's entry point (com.umeng.socialize.UMShareAPI). getPlatformInfo
 * signs in at once as this install's local user: onStart, then (posted to the main thread)
 * onComplete with a profile holding uid, openid, name, iconurl and a fresh accessToken. The user
 * id is made once and kept in SharedPreferences.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_GET_INFO = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("social_sign_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "u" + id);
        profile.put("openid", "o" + id);
        profile.put("name", "user" + id.substring(0, 6));
        profile.put("iconurl", "");
        profile.put("accessToken", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_INFO, profile));
    }
}
