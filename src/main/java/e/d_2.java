package e;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;

import scopes.ScopeProvider;

/** A view model's coroutine scope (androidx viewModelScope, as ScopeProvider). */
public final class d_2 {

    public static CoroutineScope f(ViewModel viewModel) {
        return ScopeProvider.viewModelScope(viewModel);
    }
}
