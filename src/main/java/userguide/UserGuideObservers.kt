/*
 * The text watcher starts a help lookup on each edit and shows the progress bar while the typed
 * name is not empty. Each On...Changed class takes one value from the view model and writes it
 * into a view. OnOutputPanelChanged hides the progress bar again when help text arrives.
 */
package userguide

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.viewModelScope
import com.quavivio.mathfactor.ui.userguides.UserGuideActivity
import kotlinx.coroutines.launch

// The guide screen's bindings between UserGuideViewModel and the content_user_guide views.

/** A typed function name is looked up in math.js's help. */
class EquationTextWatcher(private val activity: UserGuideActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val name = s.toString().trim()
        activity.binding.contentUserGuide.loadingProgressBar.visibility =
            if (name.isEmpty()) View.GONE else View.VISIBLE
        // Each edit launches a new lookup in the view model's scope. Earlier lookups are not
        // cancelled, and an empty name is looked up too.
        activity.viewModel.run { viewModelScope.launch { findHelp(name) } }
    }
}

class OnFindResultListChanged(private val activity: UserGuideActivity) {
    fun invoke(names: List<String>) = fill(activity.binding.contentUserGuide.quickFindOptionSpinner.adapter, names)
}

class OnEquationListGroupChanged(private val activity: UserGuideActivity) {
    fun invoke(names: List<String>) {
        val spinner = activity.binding.contentUserGuide.equationChooserSpinner
        // The equation chooser gets a fresh adapter each time. The quick-find spinner instead
        // keeps its adapter and is refilled through fill().
        spinner.adapter = common.SpinnerAdapters.create(activity, ArrayList(names))
    }
}

class OnSelectedFormulaChanged(private val activity: UserGuideActivity) {
    fun invoke(formula: String) = activity.binding.contentUserGuide.equationEditText.setText(formula)
}

class OnOutputPanelChanged(private val activity: UserGuideActivity) {
    fun invoke(help: String) {
        val content = activity.binding.contentUserGuide
        content.loadingProgressBar.visibility = View.GONE
        content.helpResultTextView.text = help
        // Empty help text hides the whole panel.
        content.outputPanel.visibility = if (help.isEmpty()) View.GONE else View.VISIBLE
    }
}

class OnEquationNotFoundMsgChanged(private val activity: UserGuideActivity) {
    fun invoke(notFound: Boolean) {
        activity.binding.contentUserGuide.equationNotFoundTextView.visibility =
            if (notFound) View.VISIBLE else View.GONE
    }
}

/**
 * The spinner must already hold an ArrayAdapter of strings, or this cast throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private fun fill(adapter: Any?, names: List<String>) = (adapter as ArrayAdapter<String>).run {
    clear()
    addAll(names)
}
