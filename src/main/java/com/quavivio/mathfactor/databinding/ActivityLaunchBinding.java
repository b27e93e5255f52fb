package com.quavivio.mathfactor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavivio.mathfactor.R;

/**
 * View binding for layout/activity_launch.xml (the splash; no view with an id).
 */
public final class ActivityLaunchBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityLaunchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_launch, null, false));
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        return new ActivityLaunchBinding((ConstraintLayout) rootView);
    }
}
