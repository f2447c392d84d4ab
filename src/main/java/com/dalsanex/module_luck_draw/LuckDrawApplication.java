/*
 * The module's Application: hands its context to ContextUtils and lets AppManager follow the
 * activities, so helpers can reach the app context and the top activity.
 */
package com.dalsanex.module_luck_draw;

import android.app.Application;

import app.common.base.mvp.AppManager;
import app.common.base.util.ContextUtils;

public class LuckDrawApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.setContext(this);
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }
}
