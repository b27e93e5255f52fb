/*
 * Saves and restores the state of each SavedStateHandle in a shared view model through a
 * SavedStateRegistry. performRestore merges the registry's bundle for this provider into
 * restoredState once per save cycle. saveState starts from that merged bundle, adds each handle's
 * non-empty bundle under its key, then clears the restored flag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
// SavedStateHandlesVM is internal to lifecycle-viewmodel-savedstate, whose package this file shares.

package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.ViewModelInitializer

internal class HandlesSavedStateProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    /**
     * Lazy, so the view model is created only when performRestore or saveState first reads it.
     */
    private val handlesViewModel: Lazy<SavedStateHandlesVM> = lazy {
        val viewModelInitializers = ArrayList<ViewModelInitializer<*>>()
        @Suppress("UNCHECKED_CAST")
        viewModelInitializers.add(ViewModelInitializer(SavedStateHandlesVM::class.java,
            SavedStateHandlesVMInitializer.INSTANCE as CreationExtras.() -> SavedStateHandlesVM))
        val factory = InitializerViewModelFactory(*viewModelInitializers.toTypedArray())
        // The fixed key makes every provider for the same owner get the same SavedStateHandlesVM
        // instance.
        ViewModelProvider(viewModelStoreOwner, factory).get(
            "androidx.lifecycle.internal.SavedStateHandlesVM",
            SavedStateHandlesVM::class.java)
    }
    private var restoredState: Bundle? = null
    private var restored = false

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val state = restoredState
        if (state != null) {
            bundle.putAll(state)
        }
        for ((key, value) in handlesViewModel.value.handles) {
            val bundle1 = value.savedStateProvider().saveState()
            // Handles whose provider returns Bundle.EMPTY are left out of the saved bundle.
            if (bundle1 != Bundle.EMPTY) {
                bundle.putBundle(key, bundle1)
            }
        }
        // Resetting the flag lets the next performRestore consume the registry again.
        restored = false
        return bundle
    }

    /** Takes this provider's entry from the registry's restored state, once until the next save. */
    fun performRestore() {
        if (!restored) {
            val newState = savedStateRegistry.consumeRestoredStateForKey(
                "androidx.lifecycle.internal.SavedStateHandlesProvider")
            restoredState = Bundle().apply {
                // Earlier restored entries are kept, and new entries with the same key overwrite
                // them.
                restoredState?.let { putAll(it) }
                newState?.let { putAll(it) }
            }
            restored = true
            // Reading value forces the view model to be created during restore.
            handlesViewModel.value
        }
    }
}
