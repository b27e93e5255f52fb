package launch

import androidx.lifecycle.Observer
import com.quavivio.mathfactor.ui.launch.LaunchActivity
import state.AppState

/**
 * Applies the restored purchase state: without a purchased product (none stored, or a record
 * that did not decrypt) the app is the free version.
 */
class LaunchObserver(activity: LaunchActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        AppState.freeVersion = AppState.purchaseSku.isNullOrEmpty()
    }
}
