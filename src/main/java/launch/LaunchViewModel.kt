package launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.LoadUserContextUseCase
import kotlinx.coroutines.launch

/**
 * Restores the purchase state once; userContext turns true when it is in AppState.
 */
class LaunchViewModel(loadUserContext: LoadUserContextUseCase) : ViewModel() {

    @JvmField
    val userContext = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch { userContext.value = loadUserContext.A(Unit) as Boolean }
    }
}
