package com.quavivio.mathfactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.quavivio.mathfactor.R;

/**
 * View binding for layout/activity_user_guide.xml; contentUserGuide binds the included
 * content_user_guide.
 */
public final class ActivityUserGuideBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentUserGuideBinding contentUserGuide;

    @NonNull
    public final Toolbar toolbar;

    private ActivityUserGuideBinding(@NonNull LinearLayout rootView,
            @NonNull ContentUserGuideBinding contentUserGuide, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentUserGuide = contentUserGuide;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_user_guide, null, false));
    }

    @NonNull
    public static ActivityUserGuideBinding bind(@NonNull View rootView) {
        int id = R.id.contentUserGuide;
        View contentUserGuide = rootView.findViewById(id);
        if (contentUserGuide != null) {
            ContentUserGuideBinding contentBinding = ContentUserGuideBinding.bind(contentUserGuide);
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar != null) {
                return new ActivityUserGuideBinding((LinearLayout) rootView, contentBinding, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
