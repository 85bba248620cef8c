/*
 * Reveals four TextViews together. run() makes each one visible and fades its alpha from 0 to 1
 * over 1000 ms. All four animators start back to back, so the fades play at the same time. The
 * SlotMachineActivity argument is not kept.
 */
package app.popup;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

public class ViewFadeInTask implements Runnable {
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;

    public ViewFadeInTask(SlotMachineActivity activity, TextView one, TextView two, TextView three, TextView four) {
        this.firstView = one;
        this.secondView = two;
        this.thirdView = three;
        this.fourthView = four;
    }

    @Override
    public void run() {
        // Visibility is set first; each animator starts from alpha 0, which it applies when
        // started.
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        fourthView.setVisibility(View.VISIBLE);
        ObjectAnimator o1 = ObjectAnimator.ofFloat(firstView, "alpha", 0.0f, 1f);
        o1.setDuration(1000);
        o1.start();
        ObjectAnimator o2 = ObjectAnimator.ofFloat(secondView, "alpha", 0.0f, 1f);
        o2.setDuration(1000);
        o2.start();
        ObjectAnimator o3 = ObjectAnimator.ofFloat(thirdView, "alpha", 0.0f, 1f);
        o3.setDuration(1000);
        o3.start();
        ObjectAnimator o4 = ObjectAnimator.ofFloat(fourthView, "alpha", 0.0f, 1f);
        o4.setDuration(1000);
        o4.start();
    }
}
