package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import z0.b_2
import z0.e_2

internal class c0_2(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    /**
     * The SavedStateHandlesVM is fetched from the owner's store under a fixed key, on first use
     * only.
     */
    private val handlesViewModel: Lazy<SavedStateHandlesVM> = lazy {
        val viewModelInitializers = ArrayList<e_2<*>>()
        viewModelInitializers.add(e_2(SavedStateHandlesVM::class.java))
        val factory = b_2(*viewModelInitializers.toTypedArray())
        i0_2(viewModelStoreOwner, factory).b(
            SavedStateHandlesVM::class.java,
            "androidx.lifecycle.internal.SavedStateHandlesVM")
    }
    private var restoredState: Bundle? = null
    private var restored = false

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val c = restoredState
        if (c != null) {
            bundle.putAll(c)
        }
        // Because putBundle runs after putAll, a handle's current state replaces a restored entry
        // with the same key.
        for ((key, value) in handlesViewModel.value.d) {
            val bundle1 = value.e.a()
            // Handles with nothing to save add no key to the result.
            if (bundle1 != Bundle.EMPTY) {
                bundle.putBundle(key, bundle1)
            }
        }
        restored = false
        return bundle
    }
}
