/*
 * A Runnable that, when run, closes the given float buoy dialog through its static close helper,
 * so the close can be handed around as a task.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

public class FloatBuoyCloseTask implements Runnable {

    // data
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyCloseTask(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    /*
     * Runnable
     * */
    @Override
    public void run() {
        // Closes whichever activity instance was captured at construction, even if that instance
        // has since been replaced.
        FloatBuoyRewardDialogActivity.close(activity);
    }
}
