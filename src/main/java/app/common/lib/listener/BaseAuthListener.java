/*
 * Base of the platform sign-in listeners: logs each step, so a subclass overrides only the steps
 * it acts on (and may call these through super).
 */
package app.common.lib.listener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.common.base.util.LogUtils;

public abstract class BaseAuthListener implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtils.d("auth start " + platform);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        LogUtils.d("auth complete " + platform + " " + action);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        LogUtils.d("auth error " + platform + " " + action + " " + t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        LogUtils.d("auth cancel " + platform + " " + action);
    }
}
