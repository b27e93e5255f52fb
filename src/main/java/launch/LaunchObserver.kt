package launch

import androidx.lifecycle.Observer
import com.quavivio.mathfactor.ui.launch.LaunchActivity
import state.AppState

/**
 * Applies the restored purchase state: with no purchased product the app is the free version.
 */
class LaunchObserver(private val activity: LaunchActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        AppState.freeVersion = AppState.purchaseSku == null
    }
}
