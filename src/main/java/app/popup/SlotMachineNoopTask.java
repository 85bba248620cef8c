package app.popup;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

/**
 * Runnable that performs no operation.
 */
public class SlotMachineNoopTask implements Runnable {

    /**
     * The activity is not stored, and run does nothing.
     */
    public SlotMachineNoopTask(SlotMachineActivity activity) {
        // no-op
    }

    @Override
    public void run() {
        // no-op
    }
}
