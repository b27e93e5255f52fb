/*
 * Asks the view model to load the premium version for the stored purchase token. The product id
 * comes from AppConfig, with a fixed fallback.
 */
package app.moreoptions;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryConsumeAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;
    public final String purchaseToken;

    public RetryConsumeAction(MoreOptionsActivity moreOptionsActivity, String purchaseToken) {
        super(0);
        this.activity = moreOptionsActivity;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object invoke() {
        MoreOptionsViewModel purchaseViewModel = this.activity.viewModel;
        String productId = AppConfig.premiumProductId();
        // When AppConfig returns null, the fixed product id literal is used; it is the same
        // literal that SavePurchaseAction always passes.
        purchaseViewModel.loadPremiumVersion(productId == null ? "math_factor_pro_rg2101" : productId, this.purchaseToken);
        return Unit.INSTANCE;
    }
}
