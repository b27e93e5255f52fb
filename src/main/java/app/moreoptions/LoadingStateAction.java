package app.moreoptions;

import android.app.Dialog;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import f4.la0;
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
        Boolean loading = (Boolean)object;
        // Unboxing here means a null value throws NullPointerException. True shows the loading
        // dialog, and false dismisses it.
        if (loading) {
            la0 loadingDialog = this.activity.loadingDialog;
            ((Dialog)loadingDialog.v).show();
        } else {
            la0 loadingDialog = this.activity.loadingDialog;
            ((Dialog)loadingDialog.v).dismiss();
        }
        return Unit.INSTANCE;
    }
}
