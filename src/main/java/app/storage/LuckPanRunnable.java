/*
 * Reposts itself after the layout's delayTime on each run, so once posted it keeps toggling and
 * redrawing until it is removed from the view's queue.
 */
package app.storage;

import com.selvenex.free.global.im.CustomViewDemo.LuckPanLayout;

/**
 * 定时切换抽奖盘的状态并重绘
 */

public class LuckPanRunnable implements Runnable {
    public final LuckPanLayout layout;

    public LuckPanRunnable(LuckPanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.spinning=!layout.spinning;
        layout.invalidate();
        layout.postDelayed(this,layout.delayTime);
    }
}
