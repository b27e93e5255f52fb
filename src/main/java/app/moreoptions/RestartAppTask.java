/*
 * Restarts the app from its launch screen. It starts LaunchActivity first, then calls
 * finishAffinity, which finishes this activity and the ones below it in the same task, so back
 * navigation does not return to them.
 */
package app.moreoptions;

import android.content.Intent;

import com.quavivio.mathfactor.ui.launch.LaunchActivity;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

public final class RestartAppTask implements Runnable {
    public final MoreOptionsActivity activity;

    public RestartAppTask(MoreOptionsActivity moreOptionsActivity) {
        this.activity = moreOptionsActivity;
    }

    @Override
    public final void run() {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        Intent intent = new Intent(moreOptionsActivity, LaunchActivity.class);
        moreOptionsActivity.startActivity(intent);
        moreOptionsActivity.finishAffinity();
    }
}
