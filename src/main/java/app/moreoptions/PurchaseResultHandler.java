/*
 * Forwards a purchases-updated billing result and its purchase list to the activity's
 * handlePurchases, adding a restore flag taken from restoreMode.
 */
package app.moreoptions;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import java.util.List;

public final class PurchaseResultHandler {
    public final MoreOptionsActivity activity;
    public final boolean restoreMode;

    public PurchaseResultHandler(MoreOptionsActivity moreOptionsActivity) {
        this.activity = moreOptionsActivity;
        // The only constructor sets this to false, so every call passes restore as false to
        // handlePurchases.
        this.restoreMode = false;
    }

    public final void onPurchasesUpdated(e2.BillingResult billingResult, List list) {
        boolean restore;
        MoreOptionsActivity moreOptionsActivity = this.activity;
        boolean restoreMode = this.restoreMode;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        if (restoreMode) {
            restore = true;
        } else {
            restore = false;
        }
        moreOptionsActivity.handlePurchases(billingResult, list, restore);
    }
}
