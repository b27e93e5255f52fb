/*
 * Binds the user guide screen. The included content view is found by id and then bound as a
 * ContentUserGuideBinding in its own right, so that included layout's root must be a
 * NestedScrollView.
 */
package com.quavivio.mathfactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.quavivio.mathfactor.R;

/**
 * View binding for layout/activity_user_guide.xml; contentUserGuide binds the included
 * content_user_guide.
 */
public final class ActivityUserGuideBinding {

    private final LinearLayout rootView;
    public final ContentUserGuideBinding contentUserGuide;
    public final Toolbar toolbar;

    private ActivityUserGuideBinding(LinearLayout rootView,
            ContentUserGuideBinding contentUserGuide, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentUserGuide = contentUserGuide;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserGuideBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_user_guide, null, false));
    }

    public static ActivityUserGuideBinding bind(View rootView) {
        // The included view is found first and its own children are then resolved from it. Any
        // missing view, at either level, throws NullPointerException and no binding is made.
        return new ActivityUserGuideBinding((LinearLayout) rootView,
                ContentUserGuideBinding.bind(ContentUserGuideBinding.find(rootView, R.id.contentUserGuide)),
                ContentUserGuideBinding.find(rootView, R.id.toolbar));
    }
}
