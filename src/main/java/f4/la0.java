package f4;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Holds a screen's loading dialog (v): a spinner the user can't cancel.
 */
public final class la0 {
    public final Dialog v;

    public la0(Context context) {
        v = new Dialog(context);
        v.setContentView(new ProgressBar(context));
        v.setCancelable(false);
    }
}
