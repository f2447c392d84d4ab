/*
 * Opens a web page in the browser, from the top activity when there is one, otherwise from the
 * application context as a new task. The title and the source page go along as extras.
 */
package app.base.common.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.base.mvp.AppManager;
import app.common.base.util.ContextUtils;

public final class WebUtils {
    private WebUtils() {
    }

    public static void openWebPage(String url, String title, String rurl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        intent.putExtra("rurl", rurl);
        Activity activity = AppManager.getInstance().getActivity();
        Context context = activity;
        if (context == null) {
            context = ContextUtils.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
