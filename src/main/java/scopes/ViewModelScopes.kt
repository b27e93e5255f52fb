package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** A view model's coroutine scope (androidx viewModelScope). */
object ViewModelScopes {

    fun scopeOf(viewModel: ViewModel) = viewModel.viewModelScope
}
