package com.quavivio.mathfactor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.databinding.ActivityMainBinding;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import app.equationsolver.EquationSolverFragment;

/**
 * Main Activity of the Math Factor Project's app
 *
 * This activity serves as the primary host for the main UI of the app. It is responsible for:
 * - Initializing and configuring the toolbar
 * - Launching the initial EquationSolver Display fragment
 * - Opening the more options screen from the options menu
 *
 * The activity extends BaseActivity to inherit behaviour shared across the app's screens.
 *
 * Key features:
 * - ViewBinding for type-safe view interaction
 * - Fragment management for the main content area
 */
public final class MainActivity extends BaseActivity {

    public ActivityMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar;
        // getSupportActionBar only returns this toolbar's action bar after this call. It can still
        // be null, hence the check.
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        // On recreation the FragmentManager restores the existing fragment itself. Adding it again
        // here would stack a second EquationSolverFragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The tag lets the fragment be found again with findFragmentByTag.
            fragmentTransaction.replace(R.id.frameContainer, new EquationSolverFragment(), "EquationSolverFragment");
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns instead of on a later frame.
            fragmentTransaction.commitNow();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_more_options:
                startActivity(new Intent(this, MoreOptionsActivity.class));
                return true;
        }
        // Any other item is reported as not consumed.
        return false;
    }

}
