/*
 * A NestedScrollView whose user scrolling can be switched off: while not scrollable it takes no
 * touch and accepts no nested scroll from its children, yet scrollTo from code still moves it (the
 * pieces guide scrolls it that way while the user is held off). isScrolling tells whether it moved
 * within the last 100 ms.
 */
package com.haoyunapp.lib_common.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomNestedScrollView extends NestedScrollView {
    private boolean scrollable = true;
    private boolean scrolling;
    private final Runnable scrollStopped = () -> scrolling = false;

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return scrollable && super.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each move restarts the idle timer; the flag clears once no move came for 100 ms.
        scrolling = true;
        removeCallbacks(scrollStopped);
        postDelayed(scrollStopped, 100);
    }
}
