/*
 * Holds the define-variable dialog's views, handed in once through the constructor and read
 * afterwards from the public final fields.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * Views of layout/fragment_define_variable.xml, looked up by DefineVariableDialogFragment; the root
 * is also the scroll view.
 */
public final class DefineVariableBinding {

    private final NestedScrollView rootView;
    public final AppCompatTextView addNewVariableTextView;
    public final AppCompatTextView doneTextView;
    public final NestedScrollView scrollView;
    public final LinearLayout variablesParent;

    /**
     * Arguments are positional and several share a type, so swapping the two text views or the two
     * scroll views still compiles but wires the wrong view.
     */
    public DefineVariableBinding(NestedScrollView rootView,
            AppCompatTextView addNewVariableTextView,
            AppCompatTextView doneTextView,
            NestedScrollView scrollView,
            LinearLayout variablesParent) {
        this.rootView = rootView;
        this.addNewVariableTextView = addNewVariableTextView;
        this.doneTextView = doneTextView;
        this.scrollView = scrollView;
        this.variablesParent = variablesParent;
    }

    /**
     * The only way to reach the private root.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }
}
