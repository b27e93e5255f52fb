/*
 * Stores sku and orderId, joined by a semicolon and encrypted, under "PurchaseSku" in the view
 * model's preferences editor, off the main thread on the IO dispatcher.
 */
package app.moreoptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePurchaseInfo(
    private val viewModel: MoreOptionsViewModel,
    private val sku: String,
    private val orderId: String,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SavePurchaseInfoWorker(
                viewModel,
                sku,
                orderId
            ).run()
        }
    }

    class SavePurchaseInfoWorker(
        private val viewModel: MoreOptionsViewModel,
        private val sku: String,
        private val orderId: String,
    ) {
        fun run() {
            // The value is only staged in the editor; no apply or commit is called here.
            viewModel.sharedPreferencesEditor.putString(
                "PurchaseSku",
                viewModel.encryptionFactory.encrypt("$sku;$orderId")
            )
        }
    }
}
