/*
 * Gives typed access to the launch layout, whose only bound view is its ConstraintLayout root.
 */
package com.quavivio.mathfactor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavivio.mathfactor.R;

/**
 * View binding for layout/activity_launch.xml (the splash; no view with an id).
 */
public final class ActivityLaunchBinding {

    private final ConstraintLayout rootView;

    private ActivityLaunchBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        // With a null parent the view is not attached, and the root's layout_ attributes are not
        // applied, so the caller adds it itself.
        return bind(inflater.inflate(R.layout.activity_launch, null, false));
    }

    public static ActivityLaunchBinding bind(View rootView) {
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ActivityLaunchBinding((ConstraintLayout) rootView);
    }
}
