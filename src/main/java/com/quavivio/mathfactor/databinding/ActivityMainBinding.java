/*
 * Binds the main layout: a LinearLayout root, a frame container and a toolbar. The views are
 * looked up by id under the root through ContentUserGuideBinding.find, so a missing view throws
 * with its resource name.
 */
package com.quavivio.mathfactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.quavivio.mathfactor.R;

/**
 * View binding for layout/activity_main.xml.
 */
public final class ActivityMainBinding {

    private final LinearLayout rootView;
    public final FrameLayout frameContainer;
    public final Toolbar toolbar;

    private ActivityMainBinding(LinearLayout rootView, FrameLayout frameContainer,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // The generic find result is cast to each constructor parameter's type, so a view of the
        // wrong class throws ClassCastException here.
        return new ActivityMainBinding((LinearLayout) rootView,
                ContentUserGuideBinding.find(rootView, R.id.frameContainer),
                ContentUserGuideBinding.find(rootView, R.id.toolbar));
    }
}
