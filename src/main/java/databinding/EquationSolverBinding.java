package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView;

/**
 * Views of layout/fragment_equation_solver.xml, looked up by EquationSolverFragment.
 */
public final class EquationSolverBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView clearVariableTextView;

    @NonNull
    public final AppCompatTextView defineVariablesTextView;

    @NonNull
    public final AppCompatTextView definedVariablesTextView;

    @NonNull
    public final AppCompatTextView editVariableTextView;

    @NonNull
    public final TextInputEditText equationEditText;

    @NonNull
    public final AppCompatTextView learnHowToUseTextView;

    @NonNull
    public final MfNativeAdView nativeAdView;

    @NonNull
    public final Group resultGroup;

    @NonNull
    public final AppCompatTextView resultTextView;

    @NonNull
    public final Group variableActionGroup;

    public EquationSolverBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView clearVariableTextView,
            @NonNull AppCompatTextView defineVariablesTextView,
            @NonNull AppCompatTextView definedVariablesTextView,
            @NonNull AppCompatTextView editVariableTextView,
            @NonNull TextInputEditText equationEditText,
            @NonNull AppCompatTextView learnHowToUseTextView,
            @NonNull MfNativeAdView nativeAdView,
            @NonNull Group resultGroup,
            @NonNull AppCompatTextView resultTextView,
            @NonNull Group variableActionGroup) {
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

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
