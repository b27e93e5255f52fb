/*
 * Holds the equation solver screen's views as public final fields set once by the constructor,
 * with the root kept private behind getRoot().
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView;

/**
 * Views of layout/fragment_equation_solver.xml, looked up by EquationSolverFragment.
 */
public final class EquationSolverBinding {

    private final NestedScrollView rootView;
    public final AppCompatTextView clearVariableTextView;
    public final AppCompatTextView defineVariablesTextView;
    public final AppCompatTextView definedVariablesTextView;
    public final AppCompatTextView editVariableTextView;
    /**
     * TextInputEditText is a Material EditText subclass, so the usual EditText calls such as
     * getText apply.
     */
    public final TextInputEditText equationEditText;
    public final AppCompatTextView learnHowToUseTextView;
    public final MfNativeAdView nativeAdView;
    /**
     * resultGroup and variableActionGroup are ConstraintLayout Groups: setting a group's
     * visibility applies it to every view the layout lists under that group.
     */
    public final Group resultGroup;
    public final AppCompatTextView resultTextView;
    public final Group variableActionGroup;

    /**
     * After the root, the parameters come in name order, and five are AppCompatTextView, so a
     * swapped pair compiles silently and binds the wrong view.
     */
    public EquationSolverBinding(NestedScrollView rootView,
            AppCompatTextView clearVariableTextView,
            AppCompatTextView defineVariablesTextView,
            AppCompatTextView definedVariablesTextView,
            AppCompatTextView editVariableTextView,
            TextInputEditText equationEditText,
            AppCompatTextView learnHowToUseTextView,
            MfNativeAdView nativeAdView,
            Group resultGroup,
            AppCompatTextView resultTextView,
            Group variableActionGroup) {
        this.rootView = rootView;
        this.clearVariableTextView = clearVariableTextView;
        this.defineVariablesTextView = defineVariablesTextView;
        this.definedVariablesTextView = definedVariablesTextView;
        this.editVariableTextView = editVariableTextView;
        this.equationEditText = equationEditText;
        this.learnHowToUseTextView = learnHowToUseTextView;
        this.nativeAdView = nativeAdView;
        this.resultGroup = resultGroup;
        this.resultTextView = resultTextView;
        this.variableActionGroup = variableActionGroup;
    }

    /**
     * Returns the same scroll view that was passed first to the constructor.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }
}
