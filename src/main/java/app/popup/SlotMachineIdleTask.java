/*
 * Does nothing: the constructor ignores its activity argument and run() has an empty body.
 */
package app.popup;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

public class SlotMachineIdleTask implements Runnable {

    public SlotMachineIdleTask(SlotMachineActivity activity) {
        // no-op
    }

    @Override
    public void run() {
        // no-op
    }
}
