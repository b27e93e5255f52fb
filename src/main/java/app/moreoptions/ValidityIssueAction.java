/*
 * Shows a confirm dialog about a purchase validity issue. Its confirm action, SupportEmailAction,
 * opens a prefilled support email.
 */
package app.moreoptions;

import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import dialog.ConfirmDialog;
import dialog.DialogConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValidityIssueAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;

    public ValidityIssueAction(MoreOptionsActivity moreOptionsActivity) {
        super(0);
        this.activity = moreOptionsActivity;
    }

    @Override
    public final Object invoke() {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        // Built in the same form as the other purchase dialogs: a message, a confirm label, the
        // shared no label and the same trailing 1.
        DialogConfig dialogConfig = new DialogConfig(moreOptionsActivity.getString(R.string.purchase_validity_issue),
                moreOptionsActivity.getString(R.string.contact_us),
                moreOptionsActivity.getString(R.string.no), 1);
        int companionId = ConfirmDialog.COMPANION_ID;
        // A new SupportEmailAction bound to this activity is created each time, and the dialog is
        // shown under the same ConfirmDialog tag the other purchase dialogs use.
        ConfirmDialog.Companion.newInstance(dialogConfig, new SupportEmailAction(moreOptionsActivity))
                .show(moreOptionsActivity.getSupportFragmentManager(), "ConfirmDialog");
        return Unit.INSTANCE;
    }
}
