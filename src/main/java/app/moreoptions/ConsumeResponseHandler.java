/*
 * Handles the reply to a consume request. When the result's field a is 0, it runs the
 * onProductConsumed callback supplied by the caller. Any other value clears the loading flag and
 * shows a confirm dialog. Its retry action, ConsumeProductAction, consumes the token stored in the
 * constructor again.
 */
package app.moreoptions;

import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import dialog.ConfirmDialog;
import dialog.DialogConfig;
import kotlin.jvm.functions.Function0;

public final class ConsumeResponseHandler {
    /**
     * Runs only on the success branch, so the caller decides what follows a completed consume.
     */
    public final Function0 onProductConsumed;
    public final MoreOptionsActivity activity;
    public final String purchaseToken;

    public ConsumeResponseHandler(MoreOptionsActivity moreOptionsActivity, String purchaseToken, Function0 onProductConsumed) {
        this.onProductConsumed = onProductConsumed;
        this.activity = moreOptionsActivity;
        this.purchaseToken = purchaseToken;
    }

    public final void onConsumeResponse(e2.BillingResult billingResult, String string) {
        Function0 onProductConsumed = this.onProductConsumed;
        MoreOptionsActivity moreOptionsActivity = this.activity;
        String purchaseToken = this.purchaseToken;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        if (billingResult.a == 0) {
            onProductConsumed.invoke();
        } else {
            MoreOptionsViewModel purchaseViewModel = moreOptionsActivity.viewModel;
            purchaseViewModel.loading.postValue(Boolean.FALSE);
            DialogConfig dialogConfig = new DialogConfig(moreOptionsActivity.getString(R.string.purchase_not_consumed),
                    moreOptionsActivity.getString(R.string.retry), moreOptionsActivity.getString(R.string.no), 1);
            int companionId = ConfirmDialog.COMPANION_ID;
            // Each failure builds a new dialog and a new retry action from the same stored token,
            // so retries can repeat any number of times.
            ConfirmDialog.Companion.newInstance(dialogConfig, new ConsumeProductAction(moreOptionsActivity, purchaseToken))
                    .show(moreOptionsActivity.getSupportFragmentManager(), "ConfirmDialog");
        }
    }
}
