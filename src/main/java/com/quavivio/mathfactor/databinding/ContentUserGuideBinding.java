package com.quavivio.mathfactor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView;

/**
 * View binding for layout/content_user_guide.xml.
 */
public final class ContentUserGuideBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatSpinner equationChooserSpinner;

    @NonNull
    public final TextInputEditText equationEditText;

    @NonNull
    public final TextInputLayout equationInputLayout;

    @NonNull
    public final AppCompatTextView equationNotFoundTextView;

    @NonNull
    public final AppCompatTextView helpResultTextView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final CardView nativeAdCardView;

    @NonNull
    public final MfNativeAdView nativeAdView;

    @NonNull
    public final LinearLayout outputPanel;

    @NonNull
    public final AppCompatSpinner quickFindOptionSpinner;

    private ContentUserGuideBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatSpinner equationChooserSpinner,
            @NonNull TextInputEditText equationEditText,
            @NonNull TextInputLayout equationInputLayout,
            @NonNull AppCompatTextView equationNotFoundTextView,
            @NonNull AppCompatTextView helpResultTextView,
            @NonNull ProgressBar loadingProgressBar,
            @NonNull CardView nativeAdCardView,
            @NonNull MfNativeAdView nativeAdView,
            @NonNull LinearLayout outputPanel,
            @NonNull AppCompatSpinner quickFindOptionSpinner) {
        this.rootView = rootView;
        this.equationChooserSpinner = equationChooserSpinner;
        this.equationEditText = equationEditText;
        this.equationInputLayout = equationInputLayout;
        this.equationNotFoundTextView = equationNotFoundTextView;
        this.helpResultTextView = helpResultTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.nativeAdCardView = nativeAdCardView;
        this.nativeAdView = nativeAdView;
        this.outputPanel = outputPanel;
        this.quickFindOptionSpinner = quickFindOptionSpinner;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentUserGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.equationChooserSpinner;
            AppCompatSpinner equationChooserSpinner = rootView.findViewById(id);
            if (equationChooserSpinner == null) {
                break missingId;
            }

            id = R.id.equationEditText;
            TextInputEditText equationEditText = rootView.findViewById(id);
            if (equationEditText == null) {
                break missingId;
            }

            id = R.id.equationInputLayout;
            TextInputLayout equationInputLayout = rootView.findViewById(id);
            if (equationInputLayout == null) {
                break missingId;
            }

            id = R.id.equationNotFoundTextView;
            AppCompatTextView equationNotFoundTextView = rootView.findViewById(id);
            if (equationNotFoundTextView == null) {
                break missingId;
            }

            id = R.id.helpResultTextView;
            AppCompatTextView helpResultTextView = rootView.findViewById(id);
            if (helpResultTextView == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = rootView.findViewById(id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.nativeAdCardView;
            CardView nativeAdCardView = rootView.findViewById(id);
            if (nativeAdCardView == null) {
                break missingId;
            }

            id = R.id.nativeAdView;
            MfNativeAdView nativeAdView = rootView.findViewById(id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.outputPanel;
            LinearLayout outputPanel = rootView.findViewById(id);
            if (outputPanel == null) {
                break missingId;
            }

            id = R.id.quickFindOptionSpinner;
            AppCompatSpinner quickFindOptionSpinner = rootView.findViewById(id);
            if (quickFindOptionSpinner == null) {
                break missingId;
            }

            return new ContentUserGuideBinding((NestedScrollView) rootView, equationChooserSpinner, equationEditText, equationInputLayout, equationNotFoundTextView, helpResultTextView, loadingProgressBar, nativeAdCardView, nativeAdView, outputPanel, quickFindOptionSpinner);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
