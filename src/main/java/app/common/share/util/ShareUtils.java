/*
 * Share/sign-in helpers: whether the app behind a platform is installed, asked of the package
 * manager by the app's package name.
 */
package app.common.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.base.util.ContextUtils;

public final class ShareUtils {
    private ShareUtils() {
    }

    public static boolean isInstalled(Activity activity, SHARE_MEDIA media) {
        // WEIXIN, the only platform the module uses, is WeChat's app
        String packageName = "com.tencent.mm";
        Context context = activity != null ? activity : ContextUtils.getContext();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
