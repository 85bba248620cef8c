/*
 * Reports when the scroll view reaches an edge of its content. Each scroll change checks the new
 * vertical offset. It calls onScrolledToTop at offset zero, or onScrolledToBottom once the visible
 * bottom reaches the height of the first child.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it reaches the top or the bottom of its content.
 */
public class SmartScrollView extends ScrollView {

    public interface ScanScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public ScanScrollChangedListener listener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ScanScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // The top check comes first. Content shorter than the view therefore stays at offset 0 and
        // only ever reports the top.
        if (t == 0) {
            listener.onScrolledToTop();
        } else if (t + getHeight() >= getChildAt(0).getHeight()) {
            // The offset plus the view's own height is the bottom edge of what is shown. This
            // fires again on every further change while that edge is at or past the child's
            // height.
            listener.onScrolledToBottom();
        }
    }
}
