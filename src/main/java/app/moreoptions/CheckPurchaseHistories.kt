/*
 * Checks a product purchase through the view model and routes the result. On success it loads the
 * premium version and sets purchaseSku to successValue. On failure it lowers loading, then sets
 * failureValue for a PurchaseCheckException or calls onFailure otherwise.
 */
package app.moreoptions

import app.errors.PurchaseCheckException
import result.Result

class CheckPurchaseHistories(
    private val viewModel: MoreOptionsViewModel,
    private val productId: String,
    private val keyName: String,
    private val successValue: String,
    private val failureValue: String,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        // Raise the loading flag while the purchase is checked
        viewModel.loading.value = true
        
        val result = viewModel.checkPurchaseValidity.A(productId) as Result<*>
        if (result is Result.Success) {
            // data must be a String or the cast throws; on success loading stays raised.
            viewModel.loadPremiumVersion(keyName, result.data as String)
            viewModel.purchaseSku.value = successValue
        } else if (result is Result.Failure) {
            // When purchase check fails, lower loading flag
            viewModel.loading.postValue(false)
            if (result.error is PurchaseCheckException) {
                viewModel.purchaseSku.value = failureValue
            } else {
                onFailure()
            }
        }
    }
}
