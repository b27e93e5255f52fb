/*
 * Hands the purchase, even when null, to uploadPurchaseToBackend, then loads the premium version
 * with its token only when non-null.
 */
package app.moreoptions

import com.android.billingclient.api.Purchase

class UploadPurchaseInfo(
    private val viewModel: MoreOptionsViewModel,
    private val purchase: Purchase?,
) {
    suspend fun run() {
        viewModel.uploadPurchaseToBackend.A(purchase)
        purchase?.let { viewModel.loadPremiumVersion("math_factor_pro_rg2101", it.purchaseToken) }
    }
}
