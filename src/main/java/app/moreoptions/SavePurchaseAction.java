/*
 * Loads the premium version for one purchase. It reads the token from the stored Purchase only
 * when invoked, then passes that token and a fixed product id to the view model.
 */
package app.moreoptions;

import com.android.billingclient.api.Purchase;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SavePurchaseAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;
    public final Purchase purchase;

    public SavePurchaseAction(MoreOptionsActivity moreOptionsActivity, Purchase purchase) {
        super(0);
        this.activity = moreOptionsActivity;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        MoreOptionsViewModel purchaseViewModel = this.activity.viewModel;
        String purchaseToken = this.purchase.getPurchaseToken();
        // Unlike RetryConsumeAction, this does not consult AppConfig.premiumProductId, so the
        // literal id is always used.
        purchaseViewModel.loadPremiumVersion("math_factor_pro_rg2101", purchaseToken);
        return Unit.INSTANCE;
    }
}
