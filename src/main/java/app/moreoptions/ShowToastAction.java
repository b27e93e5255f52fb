/*
 * Shows the String it receives as a long toast.
 */
package app.moreoptions;

import android.widget.Toast;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowToastAction extends Lambda implements Function1 {
    public final MoreOptionsActivity activity;

    public ShowToastAction(MoreOptionsActivity moreOptionsActivity) {
        super(1);
        this.activity = moreOptionsActivity;
    }

    @Override
    public final Object invoke(Object object) {
        String message = (String)object;
        // The argument must be a String, or the cast above fails.
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
