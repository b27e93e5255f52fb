/*
 * Shows the launch layout and builds a view model that loads the user context from the app's
 * private preferences, decrypting through one shared cipher. A LaunchObserver tied to this
 * activity gets each user context value. One second after creation an ActivityRunnable runs on the
 * main thread. Pending work is dropped when the activity is destroyed.
 */
package com.quavivio.mathfactor.ui.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.background.LoadUserContextUseCase;

import com.quavivio.mathfactor.databinding.ActivityLaunchBinding;

import crypto.SecureStringCipher;

import launch.LaunchObserver;
import launch.LaunchViewModel;
import launch.LaunchViewModelFactory;

import tasks.ActivityRunnable;

public final class LaunchActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    public LaunchViewModel viewModel;

    /**
     * Bound to the main looper, so each delayed task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final LaunchObserver observer = new LaunchObserver(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLaunchBinding binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences sharedPreferences = getSharedPreferences("MathFactor", Context.MODE_PRIVATE);
        // Lazily created shared cipher instance
        if (SecureStringCipher.instance == null) {
            SecureStringCipher.instance = new SecureStringCipher(this);
        }
        SecureStringCipher encryptionFactory = SecureStringCipher.instance;
        LoadUserContextUseCase loadUserContextUseCase = new LoadUserContextUseCase(sharedPreferences, encryptionFactory);

        LaunchViewModelFactory factory = new LaunchViewModelFactory(loadUserContextUseCase);
        // The provider returns the existing view model after a configuration change, so the
        // factory is used only on first creation.
        viewModel = new ViewModelProvider(this, factory).get(LaunchViewModel.class);
        // Tied to this lifecycle, so the observer gets values only while the activity is started.
        viewModel.userContext.observe(this, observer);

        // The runnable holds this activity. Removing it in onDestroy keeps a destroyed activity
        // from being acted on and from staying in memory.
        handler.postDelayed(new ActivityRunnable(this, 1), 1000L);
    }

    @Override
    protected final void onDestroy() {
        // A launch screen left within the second opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
