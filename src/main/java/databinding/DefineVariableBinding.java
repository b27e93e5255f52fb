package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * Views of layout/fragment_define_variable.xml, looked up by DefineVariableDialogFragment; the root
 * is also the scroll view.
 */
public final class DefineVariableBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView addNewVariableTextView;

    @NonNull
    public final AppCompatTextView doneTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout variablesParent;

    public DefineVariableBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView addNewVariableTextView,
            @NonNull AppCompatTextView doneTextView,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout variablesParent) {
        this.rootView = rootView;
        this.addNewVariableTextView = addNewVariableTextView;
        this.doneTextView = doneTextView;
        this.scrollView = scrollView;
        this.variablesParent = variablesParent;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
