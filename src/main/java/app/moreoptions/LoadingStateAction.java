/*
 * Shows the activity's loading dialog for a true value and dismisses it for false, once per value
 * received.
 */
package app.moreoptions;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingStateAction extends Lambda implements Function1 {
    public final MoreOptionsActivity activity;

    public LoadingStateAction(MoreOptionsActivity moreOptionsActivity) {
        super(1);
        this.activity = moreOptionsActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a non-null Boolean; a null would throw when it is unboxed in the
        // if.
        Boolean loading = (Boolean)object;
        if (loading) {
            this.activity.loadingDialog.dialog.show();
        } else {
            this.activity.loadingDialog.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
