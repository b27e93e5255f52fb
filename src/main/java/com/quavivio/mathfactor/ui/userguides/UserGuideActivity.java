/*
 * Sets up the user guide screen: a toolbar with up navigation, and a view model built from a
 * process-wide background worker and MathJs evaluator. Two spinners share one selection listener.
 * The screen also has an equation text watcher, a native ad, and five LiveData observers. Creation
 * ends by launching topic loading in the view model scope. Picking a quick-find topic launches a
 * section coroutine and shows the equation chooser. Picking an equation launches an equation
 * coroutine through performAction.
 */
package com.quavivio.mathfactor.ui.userguides;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.background.BackgroundWorker;

import base.BaseActivity;

import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.databinding.ActivityUserGuideBinding;
import com.quavivio.mathfactor.databinding.ContentUserGuideBinding;

import common.AppSingletons;
import common.Globals;
import common.SpinnerAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mathjs.MathJsEvaluator;

import scopes.ScopeProvider;

import app.model.MathTopic;

import userguide.EquationTextWatcher;
import app.userguide.LoadMathTopicsCoroutine;
import userguide.OnEquationListGroupChanged;
import userguide.OnEquationNotFoundMsgChanged;
import userguide.OnFindResultListChanged;
import userguide.OnOutputPanelChanged;
import userguide.OnSelectedFormulaChanged;
import userguide.SelectEquationTopicCoroutine;
import userguide.SelectSectionTopicCoroutine;
import app.userguide.UserGuideViewModel;
import userguide.UserGuideViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * UserGuideActivity: Activity to display user guide to handle quick-find with MathJs expressions.
 *
 */

public final class UserGuideActivity extends BaseActivity {

    public ActivityUserGuideBinding binding;

    public UserGuideViewModel viewModel;

    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar;
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        // Pressing the up arrow shown here calls onSupportNavigateUp below.
        ActionBar upNavigation = getSupportActionBar();
        if (upNavigation != null) {
            upNavigation.setDisplayHomeAsUpEnabled(true);
        }

        // The application context is used for the process-wide objects, so they do not keep this
        // activity alive after it is destroyed.
        Context applicationContext = getApplicationContext();
        // Shared across screens and created only the first time any screen reaches this check.
        if (BackgroundWorker.instance == null) {
            BackgroundWorker.instance = new BackgroundWorker(applicationContext);
        }
        BackgroundWorker backgroundWorker = BackgroundWorker.instance;
        if (AppSingletons.mathJsEvaluator == null) {
            AppSingletons.mathJsEvaluator = new MathJsEvaluator(applicationContext);
        }
        MathJsEvaluator mathJsEvaluator = AppSingletons.mathJsEvaluator;

        UserGuideViewModelFactory factory = new UserGuideViewModelFactory(backgroundWorker, mathJsEvaluator);

        viewModel = new ViewModelProvider(this, factory).get(UserGuideViewModel.class);
        // Stored before the spinner is built, because it becomes the spinner's only entry at
        // position ZERO.
        viewModel.quickFindHeader = getString(R.string.quick_find);

        binding.contentUserGuide.quickFindOptionSpinner.setAdapter(SpinnerAdapters.create(this, new ArrayList<>(Arrays.asList(viewModel.quickFindHeader))));

        // Both spinners share one listener, which tells them apart by view id.
        binding.contentUserGuide.quickFindOptionSpinner.setOnItemSelectedListener(onItemSelectedListener);
        binding.contentUserGuide.equationChooserSpinner.setOnItemSelectedListener(onItemSelectedListener);

        binding.contentUserGuide.equationEditText.addTextChangedListener(new EquationTextWatcher(this));
        loadNativeAd(binding.contentUserGuide.nativeAdView);

        // Each method reference wraps a new handler bound to this activity. Observing with this
        // lifecycle stops the callbacks once the activity is destroyed.
        viewModel.equationListGroupLiveData.observe(this, new OnEquationListGroupChanged(this)::invoke);
        viewModel.findResultListLiveData.observe(this, new OnFindResultListChanged(this)::invoke);
        viewModel.selectedFormulaLiveData.observe(this, new OnSelectedFormulaChanged(this)::invoke);
        viewModel.equationNotFoundMsgLiveData.observe(this, new OnEquationNotFoundMsgChanged(this)::invoke);
        viewModel.outputPanelLiveData.observe(this, new OnOutputPanelChanged(this)::invoke);
        // Runs in the view model scope, so loading continues across rotation and is cancelled only
        // when the view model is cleared.
        Globals.launch(ScopeProvider.viewModelScope(viewModel), new LoadMathTopicsCoroutine(viewModel, null));
    }

    public final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The id of the spinner that fired, not the selected position.
            final int index = parent.getId();
            final UserGuideActivity activity = UserGuideActivity.this;

            if (index == binding.contentUserGuide.quickFindOptionSpinner.getId()) {
                ContentUserGuideBinding content = activity.binding.contentUserGuide;
                View equationChooser = content.equationChooserSpinner;
                int visibility;
                // Header entry hides the equation chooser and clears the fields
                if (position != ZERO) {
                    // The position indexes mathTopics directly, so the list must line up with the
                    // spinner entries. For example, position 3 picks mathTopics.get(3), and a
                    // shorter list throws.
                    MathTopic topic = activity.viewModel.mathTopics.get(position);
                    Globals.launch(ScopeProvider.viewModelScope(activity.viewModel), new SelectSectionTopicCoroutine(activity.viewModel, topic, null));
                    visibility = View.VISIBLE;
                } else {
                    // Choosing the header again resets the search: the equation text and the help
                    // result are both emptied.
                    content.equationEditText.setText("");
                    activity.binding.contentUserGuide.helpResultTextView.setText("");
                    visibility = View.GONE;
                }
                // VISIBLE for a real topic, GONE for the header, as chosen above.
                equationChooser.setVisibility(visibility);

            } else if (index == activity.binding.contentUserGuide.equationChooserSpinner.getId()) {
                activity.performAction(Unit.INSTANCE, new Function1<Unit, Unit>() {
                    @Override
                    public Unit invoke(Unit it) {
                        // The raw spinner position, including 0, is passed unchanged for the view
                        // model to resolve.
                        Globals.launch(ScopeProvider.viewModelScope(activity.viewModel), new SelectEquationTopicCoroutine(activity.viewModel, position, null));
                        return Unit.INSTANCE;
                    }
                });
            }
        }

        // Left empty: a cleared selection changes neither visibility nor the view model.
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public final boolean onSupportNavigateUp() {
        // Treats up like back, leaving this screen. Returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }

}
