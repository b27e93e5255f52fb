/*
 * Builds the equation-solving screen: it gets one shared evaluator, builds a view model around it,
 * inflates the layout and wraps the required views in a binding. Each edit of the equation field
 * starts an evaluation in the view model, and the view model's result stream decides whether the
 * result group is shown. Taps on the four action texts run through the host activity's
 * performAction, so the host must be a BaseActivity. viewModel and binding are only assigned in
 * onCreateView, so onClick and the observer rely on it having run first.
 */
package app.equationsolver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavivio.mathfactor.R
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView
import com.quavivio.mathfactor.ui.userguides.UserGuideActivity
import kotlinx.coroutines.launch
import base.BaseActivity
import common.AppSingletons
import databinding.EquationSolverBinding
import mathjs.MathJsEvaluator
import ui.definevariable.DefineVariableDialogFragment

class EquationSolverFragment : Fragment(), View.OnClickListener {

    lateinit var viewModel: EquationSolverViewModel
    lateinit var binding: EquationSolverBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The evaluator is created on first use and kept in AppSingletons, so later fragments
        // reuse the same instance. It is built from the application context, which outlives this
        // fragment's activity. checkNotNull yields a non-null value and throws
        // IllegalStateException if the field is still null.
        val evaluator: MathJsEvaluator = run {
            val context: Context = requireContext().applicationContext
            if (AppSingletons.mathJsEvaluator == null) {
                AppSingletons.mathJsEvaluator = MathJsEvaluator(context)
            }
            checkNotNull(AppSingletons.mathJsEvaluator)
        }
        val viewModelFactory = EquationSolverViewModelFactory(evaluator)
        // The provider is keyed to this fragment, so it returns the existing view model when the
        // view is re-created. The factory's evaluator is used only when a view model is first
        // built.
        viewModel = ViewModelProvider(this, viewModelFactory)[EquationSolverViewModel::class.java]

        val layout =
            inflater.inflate(R.layout.fragment_equation_solver, container, false) as NestedScrollView

        // Every view of the layout must be present, otherwise the missing one is reported by name
        fun <T : View> requireChildView(id: Int): T =
            layout.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))

        // Each lookup fails at once with the resource name. A layout missing any of these IDs
        // stops here, including the IDs not passed into the binding.
        val clearVariableTextView: AppCompatTextView =
            requireChildView(R.id.clearVariableTextView)
        val defineVariablesTextView: AppCompatTextView =
            requireChildView(R.id.defineVariablesTextView)
        val definedVariablesTextView: AppCompatTextView =
            requireChildView(R.id.definedVariablesTextView)
        val editVariableTextView: AppCompatTextView = requireChildView(R.id.editVariableTextView)
        val endGl: Guideline = requireChildView(R.id.endGl)
        val equationEdittext: TextInputEditText = requireChildView(R.id.equationEditText)
        val equationInputLayout: TextInputLayout = requireChildView(R.id.equationInputLayout)
        val learnHowToUseTextView: AppCompatTextView =
            requireChildView(R.id.learnHowToUseTextView)
        val mainBody: ConstraintLayout = requireChildView(R.id.mainBody)
        val nativeAdCardView: CardView = requireChildView(R.id.nativeAdCardView)
        val nativeAdView: MfNativeAdView = requireChildView(R.id.nativeAdView)
        val resultGroup: Group = requireChildView(R.id.resultGroup)
        val resultTextView: AppCompatTextView = requireChildView(R.id.resultTextView)
        val resultTitleTextView: AppCompatTextView = requireChildView(R.id.resultTitleTextView)
        val startGl: Guideline = requireChildView(R.id.startGl)
        val variableActionGroup: Group = requireChildView(R.id.variableActionGroup)


        // The root comes first, then the views in constructor order. binding.root is what
        // onCreateView returns.
        binding = EquationSolverBinding(
            layout,
            clearVariableTextView,
            defineVariablesTextView,
            definedVariablesTextView,
            editVariableTextView,
            equationEdittext,
            learnHowToUseTextView,
            nativeAdView,
            resultGroup,
            resultTextView,
            variableActionGroup,
        )

        // add listeners
        binding.defineVariablesTextView.setOnClickListener(this@EquationSolverFragment)
        binding.editVariableTextView.setOnClickListener(this@EquationSolverFragment)
        binding.clearVariableTextView.setOnClickListener(this@EquationSolverFragment)
        // All four texts share this fragment as their listener, and onClick tells them apart by
        // view id.
        binding.learnHowToUseTextView.setOnClickListener(this@EquationSolverFragment)

        (activity as BaseActivity).run {
            // show native ads
            loadNativeAd(this@EquationSolverFragment.binding.nativeAdView)
        }

        // Only afterTextChanged acts. It reads the full text after each edit and launches the
        // evaluation in the view model's scope, so the work belongs to the view model rather than
        // to this view. Each edit starts its own coroutine, and the outcome reaches the screen
        // through result, not here.
        binding.equationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val model = viewModel
                val equation = s.toString()
                model.viewModelScope.launch {
                    model.evaluateEquation(equation)
                }
            }

        })

        // Observing with viewLifecycleOwner stops updates once this view is destroyed. A null or
        // empty result hides the group. Otherwise the text is set before the group becomes
        // visible, so an empty result leaves the old text in the hidden view.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            /**
             * Show the result group only when there is a result
             */
            binding.resultGroup.visibility = if (result.isNullOrEmpty()) {
                View.GONE
            } else {
                binding.resultTextView.text = result
                View.VISIBLE
            }
        }

        return binding.root
    }


    /**
     * Matches the clicked view's id against each bound view, and an id that matches none does
     * nothing. Every branch casts the host to BaseActivity, which throws if the host is another
     * type.
     */
    override fun onClick(view: View) {

        when (view.id) {
            binding.defineVariablesTextView.id -> {
                with(activity as BaseActivity) {
                    performAction(Unit) {
                        DefineVariableDialogFragment().show(
                            parentFragmentManager,
                            "DefineVariableFragment"
                        )
                    }
                }
            }
            binding.editVariableTextView.id -> {
                with(activity as BaseActivity) {
                    // The block stores the map it receives under "VariableMap" in the dialog's
                    // arguments, which requires the map's type to be Serializable. This branch and
                    // the define branch show the dialog under the same tag.
                    performAction(viewModel.variablesMap) { variablesMap ->
                        val fragment = DefineVariableDialogFragment().apply {
                            val bundle = Bundle().apply {
                                putSerializable("VariableMap", variablesMap)
                            }
                            arguments = bundle

                        }

                        fragment.show(
                            parentFragmentManager,
                            "DefineVariableFragment"
                        )
                    }
                }
            }
            binding.clearVariableTextView.id -> {
                with(activity as BaseActivity) {
                    performAction(Unit) {
                        // The map is cleared in place. Then the variable action group is hidden
                        // and the label is reset to the no-variables text.
                        viewModel.variablesMap.clear()
                        binding.variableActionGroup.visibility = View.GONE
                        binding.definedVariablesTextView.setText(R.string.no_variables)
                    }
                }
            }
            binding.learnHowToUseTextView.id -> {
                with(activity as BaseActivity) {
                    performAction(Unit) {
                        // requireActivity throws if the fragment is no longer attached when the
                        // block runs.
                        val hostActivity = requireActivity()
                        hostActivity.startActivity(
                            Intent(
                                hostActivity,
                                UserGuideActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }
}
