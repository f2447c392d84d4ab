/*
 * Base of the popup screens: the same life cycle as BaseActivity, but the layout is the whole
 * content, with no title bar (the dialog look comes from the manifest theme). isRealShow tells
 * whether the popup is in front of the user right now.
 */
package com.haoyunapp.lib_base.base;

public abstract class BaseDialogActivity extends BaseActivity {
    private boolean resumed;

    @Override
    protected void setupContentView() {
        setContentView(getLayoutId());
    }

    public boolean isRealShow() {
        return resumed && !isFinishing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
