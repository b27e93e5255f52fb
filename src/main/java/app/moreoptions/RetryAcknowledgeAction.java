/*
 * Retry action for the acknowledgement-failure dialog built in AcknowledgeResponseHandler. When
 * invoked, it calls acknowledgePurchase again with the stored Purchase.
 */
package app.moreoptions;

import com.android.billingclient.api.Purchase;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAcknowledgeAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;
    public final Purchase purchase;

    public RetryAcknowledgeAction(MoreOptionsActivity moreOptionsActivity, Purchase purchase) {
        super(0);
        this.activity = moreOptionsActivity;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        Purchase purchase = this.purchase;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        // Nothing is kept between attempts; each retry acknowledges the same Purchase object that
        // was captured when the dialog was built.
        moreOptionsActivity.acknowledgePurchase(purchase);
        return Unit.INSTANCE;
    }
}
