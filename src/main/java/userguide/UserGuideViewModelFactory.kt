/*
 * Builds UserGuideViewModel for a ViewModelProvider from the background worker and math.js
 * evaluator it holds.
 */
package userguide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.background.BackgroundWorker
import app.userguide.UserGuideViewModel
import mathjs.MathJsEvaluator

class UserGuideViewModelFactory(
    private val backgroundWorker: BackgroundWorker,
    private val evaluator: MathJsEvaluator
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass: every request gets a UserGuideViewModel, cast to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserGuideViewModel(backgroundWorker, evaluator) as T
}
