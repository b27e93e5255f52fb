/*
 * Reacts to a boolean result from the premium dialog: on true it marks the app as no longer free,
 * hides the activity's views and schedules a restart on the activity's handler.
 */
package app.moreoptions;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import common.Globals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PremiumDialogCallback
extends Lambda
implements Function1 {

    public final MoreOptionsActivity activity;

	public PremiumDialogCallback(MoreOptionsActivity moreOptionsActivity) {
		super(1);
        activity = moreOptionsActivity;
	}

    @Override
    public final Object invoke(Object obj) {
        // A false result does nothing; a null or non-Boolean argument fails on the cast or the
        // unboxing.
        if(((Boolean) obj).booleanValue()) {
            Globals.freeVersion = false;
            activity.hideViews();
            // Posting defers the restart until the handler's looper reaches it, after the views
            // are already hidden.
            activity.handler.post(new RestartAppTask(activity));
        }
        return Unit.INSTANCE;
    }
}
