/*
 * Shows a bottom sheet where the user types variable names and values as rows of two text fields,
 * then hands the collected map back to the equation solver fragment. onCreate finds that fragment
 * by tag and makes a main-thread handler. onCreateView checks that the layout's required views
 * exist, builds the binding, and either restores rows from the "VariableMap" argument or adds one
 * empty row. Every row gets ids derived from the shared variableCount, and onClick walks those ids
 * on Done to rebuild the map. It then writes the map into the solver's views and view model and
 * starts an evaluation of the current equation.
 */
package ui.definevariable

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope

import base.BaseActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.quavivio.mathfactor.R

import databinding.DefineVariableBinding

import app.equationsolver.EquationSolverFragment

import kotlinx.coroutines.launch

import views.ViewLookup

class DefineVariableDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: DefineVariableBinding
    /**
     * Number of rows created so far and the suffix of the newest row's field ids, so rows are
     * numbered 1 to variableCount.
     */
    private var variableCount = 0
    /**
     * Name-to-value map, seeded from the arguments and rebuilt from the rows when Done is pressed.
     */
    private val variables = HashMap<String, Any>()

    private lateinit var defineVariablesRetriever: EquationSolverFragment

    private lateinit var addChildHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the parent fragment manager has no fragment under this tag, or if
        // that fragment is of another type; onClick relies on this reference.
        defineVariablesRetriever = parentFragmentManager.findFragmentByTag("EquationSolverFragment") as EquationSolverFragment
        // Runs the scroll requests that addVariableRow posts; onDestroyView clears its pending
        // callbacks.
        addChildHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_define_variable, container, false)
        // Holds the id being checked at each step, so the exception at the end names the first
        // required view that was not found.
        var missingId = R.id.addNewVariableTextView
        val addNewVariableTextView =
            ViewLookup.findChildViewById(view, R.id.addNewVariableTextView) as AppCompatTextView?
        if (addNewVariableTextView != null) {
            missingId = R.id.definedVariablesTitleTextView
            if ((ViewLookup.findChildViewById(view, R.id.definedVariablesTitleTextView) as AppCompatTextView?) != null) {
                missingId = R.id.doneTextView
                val doneTextView =
                    ViewLookup.findChildViewById(view, R.id.doneTextView) as AppCompatTextView?
                if (doneTextView != null) {
                    // The root view is itself the scroll view, so it is passed to the binding both
                    // as root and as scroll view.
                    val scrollView = view as NestedScrollView
                    missingId = R.id.variablesParent
                    val variablesParent =
                        ViewLookup.findChildViewById(view, R.id.variablesParent) as LinearLayout?
                    if (variablesParent != null) {
                        binding = DefineVariableBinding(
                            scrollView,
                            addNewVariableTextView,
                            doneTextView,
                            scrollView,
                            variablesParent
                        )

                        binding.addNewVariableTextView.setOnClickListener(this)
                        binding.doneTextView.setOnClickListener(this)

                        // Unchecked cast; a missing, null or empty map takes the else branch,
                        // which adds one blank row.
                        val definedVariables: HashMap<String, Any>? =
                            arguments?.getSerializable("VariableMap") as HashMap<String, Any>?

                        if (!definedVariables.isNullOrEmpty()) {
                            variables.putAll(definedVariables)
                            // Each entry adds its row first, so variableCount already equals that
                            // row's number. For example, the second entry fills ids 102 and 202.
                            // Values are shown through toString.
                            variables.forEach { (key, value) ->
                                addVariableRow()
                                binding.root.findViewById<EditText>(variableCount + 100).setText(key)
                                binding.root.findViewById<EditText>(variableCount + 200)
                                    .setText(value.toString())
                            }
                        } else {
                            addVariableRow()
                        }

                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the required view lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Drops a scroll that is still pending, so it cannot run against a destroyed view.
        addChildHandler.removeCallbacksAndMessages(null)
        binding.variablesParent.removeAllViews()
        super.onDestroyView()
    }

    /** The sheet's context. */
    private fun sheetContext() = requireContext()

    /**
     * Appends one horizontal row, holding a name field and a value field, to variablesParent and
     * bumps variableCount.
     */
    private fun addVariableRow() {
        variableCount++
        val row = LinearLayout(sheetContext()).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        val typedValue = TypedValue()
        // Resolves the theme's colorOnSurface; with resolveRefs true, typedValue.data holds the
        // final colour used as the fields' text colour.
        requireActivity().theme.resolveAttribute(
            R.attr.colorOnSurface,
            typedValue,
            true
        )
        val textColor = typedValue.data

        // Name fields use the id count + 100 and value fields count + 200, so each row can be found again
        val nameEditText = EditText(sheetContext()).apply {
            id = variableCount + 100

            val padding = 24

            hint = sheetContext().getString(R.string.hint_name)
            textSize = 14f
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_NEXT
            nextFocusLeftId = variableCount + 200
            setBackgroundResource(R.drawable.bg_edit_text)
            setTextColor(textColor)
            setPadding(padding, padding, padding, padding)
        }

        val valueEditText = EditText(sheetContext()).apply {
            id = variableCount + 200

            val padding = 24

            hint = context.getString(R.string.hint_value)
            textSize = 14f
            maxLines = 1
            setBackgroundResource(R.drawable.bg_edit_text)
            setTextColor(textColor)
            setPadding(padding, padding, padding, padding)
        }

        // With a width of 0, the weights split the row between name and value, 30 to 70.
        val nameParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.3f
        ).apply { setMargins(8, 8, 8, 8) }

        val valueParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.7f
        ).apply { setMargins(8, 8, 8, 8) }

        row.addView(nameEditText, nameParams)
        row.addView(valueEditText, valueParams)
        binding.variablesParent.addView(row)

        // Posted rather than run at once, so the scroll to the bottom happens after the new row is
        // laid out and brings it into view.
        addChildHandler.post {
            binding.root.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == binding.addNewVariableTextView.id) {
            // The check uses the count before the new row is added. With 18 rows another row is
            // still added, and from 19 rows on the toast appears.
            if (variableCount <= 18) {
                (activity as BaseActivity).performAction(Unit) {
                    addVariableRow()
                }
            } else {
                sheetContext().let { Toast.makeText(it, it.resources.getString(R.string.hint_edit_text_limit, 18), Toast.LENGTH_SHORT).show() }
            }
        } else if (view?.id == binding.doneTextView.id) {
            // Rows with an empty name or value are skipped. A repeated name keeps the last row's
            // value, stored as a String. Only the rows' current names count, so a renamed or
            // emptied row drops its old name.
            variables.clear()
            // Visits every row number ever created, using the same +100/+200 id scheme; for
            // example, i = 3 reads ids 103 and 203.
            for (i in 1..variableCount) {
                val name = binding.root.findViewById<EditText>(100 + i).text.toString()
                val value = binding.root.findViewById<EditText>(200 + i).text.toString()
                if (name.isNotEmpty() && value.isNotEmpty()) variables[name] = value
            }

            // When every row is blank, nothing is passed back, but the sheet still closes below.
            if (variables.isNotEmpty()) {
                (activity as BaseActivity).performAction(variables) { result ->
                    val retriever = defineVariablesRetriever
                    // Shows the map's toString in the solver and makes its variable action group
                    // visible.
                    retriever.binding.definedVariablesTextView.text = result.toString()
                    retriever.binding.variableActionGroup.visibility = View.VISIBLE
                    // Replaces the view model's map instead of merging into it, so names removed
                    // here are gone there too.
                    retriever.viewModel.variablesMap.clear()
                    retriever.viewModel.variablesMap.putAll(result)
                    val viewModel = retriever.viewModel
                    val equation = retriever.binding.equationEditText.text.toString()
                    // Evaluation runs in the view model's scope, so it keeps going after this
                    // sheet is dismissed.
                    viewModel.viewModelScope.launch {
                        viewModel.evaluateEquation(equation)
                    }
                }
            }

            when (val bottomSheetDialogFragment = dialog) {
                is BottomSheetDialog -> {
                    bottomSheetDialogFragment.apply {
                        val sheet =
                            behavior
                        val sheetBehavior = sheet.state
                    }
                }
            }
            // Every press of Done closes the sheet, whether or not any variables were sent.
            dismiss()
        }
    }

}
