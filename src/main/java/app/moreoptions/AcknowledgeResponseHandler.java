/*
 * Handles the reply to a purchase acknowledgement. When the result's field a is 0, the purchase
 * token goes to the activity's consumePurchase along with an AcknowledgePurchase callback for the
 * same purchase. Any other value clears the loading flag and offers a confirm dialog. Its retry
 * action, RetryAcknowledgeAction, calls acknowledgePurchase again with the same Purchase.
 */
package app.moreoptions;

import com.android.billingclient.api.Purchase;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import dialog.ConfirmDialog;
import dialog.DialogConfig;

public final class AcknowledgeResponseHandler {
    public final MoreOptionsActivity activity;
    public final Purchase purchase;

    public AcknowledgeResponseHandler(MoreOptionsActivity moreOptionsActivity, Purchase purchase) {
        this.activity = moreOptionsActivity;
        this.purchase = purchase;
    }

    public final void onAcknowledgeResponse(e2.BillingResult billingResult) {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        Purchase purchase = this.purchase;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        // Only a value of exactly 0 takes the consume path; every other value, negative or
        // positive, leads to the retry dialog.
        if (billingResult.a == 0) {
            String purchaseToken = purchase.getPurchaseToken();
            moreOptionsActivity.consumePurchase(purchaseToken, new MoreOptionsActivity.AcknowledgePurchase(moreOptionsActivity, purchase));
        } else {
            MoreOptionsViewModel purchaseViewModel = moreOptionsActivity.viewModel;
            // postValue lets this callback clear the LiveData loading flag even when it is not
            // running on the main thread.
            purchaseViewModel.loading.postValue(Boolean.FALSE);
            DialogConfig dialogConfig = new DialogConfig(moreOptionsActivity.getString(R.string.purchase_not_acknowledged),
                    moreOptionsActivity.getString(R.string.retry), moreOptionsActivity.getString(R.string.no), 1);
            int companionId = ConfirmDialog.COMPANION_ID;
            ConfirmDialog.Companion.newInstance(dialogConfig, new RetryAcknowledgeAction(moreOptionsActivity, purchase))
                    .show(moreOptionsActivity.getSupportFragmentManager(), "ConfirmDialog");
        }
    }
}
