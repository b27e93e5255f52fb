/*
 * Binds the user guide content: two spinners, the equation field, the not-found text, the help
 * result, a progress bar, a native ad view and the output panel, all under a NestedScrollView
 * root. bind does no inflating, so callers pass a view that already exists, as
 * ActivityUserGuideBinding does for its included layout. The package-private find is shared with
 * the other bindings in this package.
 */
package com.quavivio.mathfactor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView;

/**
 * View binding for layout/content_user_guide.xml.
 */
public final class ContentUserGuideBinding {

    /**
     * This is only exposed through getRoot.
     */
    private final NestedScrollView rootView;
    public final AppCompatSpinner equationChooserSpinner;
    public final TextInputEditText equationEditText;
    public final AppCompatTextView equationNotFoundTextView;
    public final AppCompatTextView helpResultTextView;
    public final ProgressBar loadingProgressBar;
    public final MfNativeAdView nativeAdView;
    public final LinearLayout outputPanel;
    public final AppCompatSpinner quickFindOptionSpinner;

    private ContentUserGuideBinding(NestedScrollView rootView,
            AppCompatSpinner equationChooserSpinner,
            TextInputEditText equationEditText,
            AppCompatTextView equationNotFoundTextView,
            AppCompatTextView helpResultTextView,
            ProgressBar loadingProgressBar,
            MfNativeAdView nativeAdView,
            LinearLayout outputPanel,
            AppCompatSpinner quickFindOptionSpinner) {
        this.rootView = rootView;
        this.equationChooserSpinner = equationChooserSpinner;
        this.equationEditText = equationEditText;
        this.equationNotFoundTextView = equationNotFoundTextView;
        this.helpResultTextView = helpResultTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.nativeAdView = nativeAdView;
        this.outputPanel = outputPanel;
        this.quickFindOptionSpinner = quickFindOptionSpinner;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ContentUserGuideBinding bind(View rootView) {
        // Arguments are evaluated in order, so the first missing view throws and the rest are
        // never looked up.
        return new ContentUserGuideBinding((NestedScrollView) rootView,
                find(rootView, R.id.equationChooserSpinner),
                find(rootView, R.id.equationEditText),
                find(rootView, R.id.equationNotFoundTextView),
                find(rootView, R.id.helpResultTextView),
                find(rootView, R.id.loadingProgressBar),
                find(rootView, R.id.nativeAdView),
                find(rootView, R.id.outputPanel),
                find(rootView, R.id.quickFindOptionSpinner));
    }

    /** The view with this id under rootView; a missing one is reported by its resource name. */
    static <T extends View> T find(View rootView, int id) {
        // findViewById also matches rootView itself, and T is inferred from the caller, so a view
        // of the wrong class fails at the caller's cast.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName throws Resources.NotFoundException when the id is not a known
            // resource.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
