package tasks;

import android.app.Activity;
import android.content.Intent;

import com.quavivio.mathfactor.ui.main.MainActivity;

/**
 * A step that moves on from an activity; action 1 opens the main screen and finishes the activity.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int action;

    public ActivityRunnable(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
