/*
 * The more-options screen. onCreate builds the view model from a purchase recorder, a purchase
 * check use case, a shared cipher and a preferences editor, all backed by one preferences file. It
 * then sets up Firebase auth, Google sign-in with an ID token request, a billing client, and
 * observers on loading, purchaseSku and premiumActive. Buying launches a billing flow for
 * PRODUCT_ID. Restoring starts Google sign-in, and firebaseAuthWithGoogle exchanges the ID token
 * with Firebase. Billing results pass through handlePurchases and processPurchases, which either
 * acknowledge a new purchase, save a restored one, or clear the loading state. The helper actions
 * and handlers are handed this activity and read its public fields.
 */
package com.quavivio.mathfactor.ui.moreoptions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.background.CheckPurchaseUseCase;
import app.background.PurchaseRecorder;
import app.moreoptions.AcknowledgeResponseHandler;
import app.moreoptions.ConsumeResponseHandler;
import app.moreoptions.GoogleSignInCallback;
import app.moreoptions.FirebaseSignInListener;
import app.moreoptions.LoadingStateAction;
import app.moreoptions.MoreOptionsViewModel;
import app.moreoptions.PremiumDialogCallback;
import app.moreoptions.PurchaseResultHandler;
import app.moreoptions.PurchaseViewModelFactory;
import app.moreoptions.SavePurchaseAction;
import app.moreoptions.ShowToastAction;
import app.moreoptions.SupportEmailAction;
import app.moreoptions.UploadPurchaseInfo;
import app.moreoptions.ValidityIssueAction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.quavivio.mathfactor.R;

import common.Globals;
import config.AppConfig;
import crypto.SecureStringCipher;
import dialog.LoadingDialog;
import e2.BillingResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import o6.BillingResultListener;
import o6.NativeAdBinder;
import preferences.SharedPreferencesEditor;
import scopes.ScopeProvider;
import store.PurchaseStoreImpl;

import java.util.List;

/**
 * The more-options screen: buy the premium version, restore a purchase after signing in with
 * Google, contact support.
 */
public final class MoreOptionsActivity extends AppCompatActivity {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * This is the only product launched and the only one processPurchases accepts.
     */
    public static final String PRODUCT_ID = "math_factor_pro_rg2101";

    public MoreOptionsViewModel viewModel;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public BillingClient billingClient;
    public LoadingDialog loadingDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registering in a field initializer runs before the activity is created, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> signInLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GoogleSignInCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The recorder, the purchase store and the editor all share this private preferences file.
        SharedPreferences preferences = getSharedPreferences("MathFactor", Context.MODE_PRIVATE);
        // The cipher is created on first use and kept in a static field, so later creations of
        // this screen reuse the same instance.
        if (SecureStringCipher.instance == null) {
            SecureStringCipher.instance = new SecureStringCipher(this);
        }
        SecureStringCipher cipher = SecureStringCipher.instance;
        PurchaseViewModelFactory factory = new PurchaseViewModelFactory(
                new PurchaseRecorder(preferences, cipher, new PurchaseStoreImpl(preferences)),
                new CheckPurchaseUseCase(), cipher, new SharedPreferencesEditor(preferences));
        // The provider returns the existing view model when the activity is recreated, so the
        // factory only runs the first time.
        viewModel = new ViewModelProvider(this, factory).get(MoreOptionsViewModel.class);

        firebaseAuth = FirebaseAuth.getInstance();
        // Requesting an ID token for the web client id makes the sign-in result carry the token
        // that firebaseAuthWithGoogle needs.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
        billingClient = new BillingClient(new PurchaseResultHandler(this)::onPurchasesUpdated);
        loadingDialog = new LoadingDialog(this);

        // Each observer wraps an action that receives this activity. Because this activity is the
        // lifecycle owner, updates stop once it is destroyed.
        viewModel.loading.observe(this, new NativeAdBinder(new LoadingStateAction(this)));
        viewModel.purchaseSku.observe(this, new NativeAdBinder(new ShowToastAction(this)));
        viewModel.premiumActive.observe(this, new NativeAdBinder(new PremiumDialogCallback(this)));

        findViewById(R.id.buyPremiumTextView).setOnClickListener(view -> {
            // Loading is switched on before the flow starts. handlePurchases and processPurchases
            // switch it off when a flow ends without a matching purchase.
            viewModel.loading.setValue(Boolean.TRUE);
            billingClient.launchBillingFlow(this, PRODUCT_ID);
        });
        findViewById(R.id.restorePurchaseTextView).setOnClickListener(view -> signInLauncher.launch(googleSignInClient.getSignInIntent()));
        findViewById(R.id.contactUsTextView).setOnClickListener(view -> new SupportEmailAction(this).invoke());
        // An active premium hides the buy and restore options each time the screen is created.
        if (AppConfig.isPremium()) {
            hideViews();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before destruction so that its window does not outlive the
        // activity.
        loadingDialog.dialog.dismiss();
        super.onDestroy();
    }

    /** Signs in to Firebase with the Google account's id token. */
    public final void firebaseAuthWithGoogle(String idToken) {
        // The credential is built from the ID token alone, with a null access token.
        firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(this, new FirebaseSignInListener(this));
    }

    public final void onSignInFailed() {
        viewModel.loading.setValue(Boolean.FALSE);
        // The failure text goes out through purchaseSku, whose observer wraps ShowToastAction.
        viewModel.purchaseSku.setValue(getString(R.string.sign_in_failed));
    }

    public final void onSignOut() {
        viewModel.loading.setValue(Boolean.FALSE);
    }

    /** Premium is on: the offers go and the status says so. */
    public final void hideViews() {
        findViewById(R.id.buyPremiumTextView).setVisibility(View.GONE);
        findViewById(R.id.restorePurchaseTextView).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.premiumStatusTextView)).setText(R.string.premium_version);
    }

    /** The outcome of a billing flow. */
    public final void handlePurchases(BillingResult billingResult, List<Purchase> purchases, boolean restore) {
        // A null purchase list is treated as a failure, even when the response code is OK.
        if (billingResult.a == BillingClient.OK && purchases != null) {
            processPurchases(billingResult, purchases, restore);
        } else {
            // Cancelled or failed: nothing changes.
            viewModel.loading.setValue(Boolean.FALSE);
        }
    }

    /**
     * A bought premium purchase is acknowledged; one found while restoring turns premium on.
     * Restoring without one shows the validity-issue dialog.
     */
    public final void processPurchases(BillingResult billingResult, List<Purchase> purchases, boolean restore) {
        // Example: with a pending purchase first and then one in state 1 for PRODUCT_ID, the first
        // is skipped and the second is handled, and the method returns with loading still on.
        if (billingResult.a == BillingClient.OK) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1 && purchase.getProducts().contains(PRODUCT_ID)) {
                    if (restore) {
                        new SavePurchaseAction(this, purchase).invoke();
                    } else {
                        acknowledgePurchase(purchase);
                    }
                    // Only the first matching purchase is handled. The save or acknowledge step
                    // takes over from here, so loading is not reset.
                    return;
                }
            }
        }
        // This is reached when the result is not OK or no purchase matches.
        viewModel.loading.setValue(Boolean.FALSE);
        if (restore) {
            new ValidityIssueAction(this).invoke();
        }
    }

    public final void acknowledgePurchase(Purchase purchase) {
        // The acknowledgement outcome goes to AcknowledgeResponseHandler, which holds this
        // activity and the purchase.
        billingClient.acknowledgePurchase(purchase.getPurchaseToken(),
                new AcknowledgeResponseHandler(this, purchase)::onAcknowledgeResponse);
    }

    /** Consumes the purchase; onProductConsumed runs once billing has consumed it. */
    public final void consumePurchase(String purchaseToken, Function0 onProductConsumed) {
        // The handler keeps the token and the callback for when the consume response arrives.
        billingClient.consumeAsync(purchaseToken,
                new ConsumeResponseHandler(this, purchaseToken, onProductConsumed)::onConsumeResponse);
    }

    /** After consuming: records the purchase in the database, then turns premium on. */
    public static final class AcknowledgePurchase extends Lambda implements Function0 {
        public final MoreOptionsActivity activity;
        public final Purchase purchase;

        public AcknowledgePurchase(MoreOptionsActivity activity, Purchase purchase) {
            // Declares an arity of zero for the Lambda base.
            super(0);
            this.activity = activity;
            this.purchase = purchase;
        }

        @Override
        public final Object invoke() {
            MoreOptionsViewModel viewModel = activity.viewModel;
            UploadPurchaseInfo uploadPurchaseInfo = new UploadPurchaseInfo(viewModel, purchase);
            // The upload is launched in the scope that ScopeProvider gives for the view model, so
            // invoke returns without waiting for it.
            Globals.launch(ScopeProvider.viewModelScope(viewModel), (scope, completion) -> uploadPurchaseInfo.run(completion));
            // Function0 must return a value, so Unit stands for no result.
            return Unit.INSTANCE;
        }
    }

    /** No purchase record in the database: asks billing for the purchases the account owns. */
    public static final class QueryProducts extends Lambda implements Function0 {
        public final MoreOptionsActivity activity;

        public QueryProducts(MoreOptionsActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            // The purchases query answers asynchronously to a BillingResultListener that holds
            // this activity.
            activity.billingClient.queryPurchasesAsync(new BillingResultListener(activity)::handleBillingResult);
            return Unit.INSTANCE;
        }
    }
}
