/*
 * Retry action for the consume-failure dialog built in ConsumeResponseHandler. It calls
 * consumePurchase again with the same stored token and hands it a new RetryConsumeAction bound to
 * that token.
 */
package app.moreoptions;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsumeProductAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;
    public final String purchaseToken;

    public ConsumeProductAction(MoreOptionsActivity moreOptionsActivity, String purchaseToken) {
        super(0);
        this.activity = moreOptionsActivity;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object invoke() {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        String purchaseToken = this.purchaseToken;
        // A fresh RetryConsumeAction is built on every retry, so no state carries over from the
        // failed attempt.
        RetryConsumeAction retryConsumeAction = new RetryConsumeAction(moreOptionsActivity, purchaseToken);
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        moreOptionsActivity.consumePurchase(purchaseToken, retryConsumeAction);
        // Unit.INSTANCE is the Kotlin void result that Function0 requires.
        return Unit.INSTANCE;
    }
}
