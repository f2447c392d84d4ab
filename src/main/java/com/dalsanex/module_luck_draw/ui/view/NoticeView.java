/*
 * One line of text that shows the home screen's notices one after another: setDataAndStart shows
 * the first and, when there are several, moves on every three seconds, starting over after the
 * last. The cycling stops while the view is detached from its window.
 */
package com.dalsanex.module_luck_draw.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextView {
    private static final long INTERVAL = 3000;

    private final List<String> notices = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % notices.size();
            setText(notices.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setDataAndStart(List<String> data) {
        removeCallbacks(next);
        notices.clear();
        if (data != null) {
            notices.addAll(data);
        }
        index = 0;
        setText(notices.isEmpty() ? "" : notices.get(0));
        scheduleNext();
    }

    private void scheduleNext() {
        if (notices.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
