/*
 * Builds LaunchViewModel for a ViewModelProvider from the use case that restores the purchase
 * state.
 */
package launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.background.LoadUserContextUseCase

class LaunchViewModelFactory(private val loadUserContext: LoadUserContextUseCase) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass: every request gets a LaunchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LaunchViewModel(loadUserContext) as T
}
