/*
 * Drives MoreOptionsActivity through buying, acknowledging, consuming, restoring by sign-in and
 * contacting support, against a local database server on the port of database_url and a billing
 * client the tests fill with purchases. Each premium path must end as restartedWithRecord checks:
 * an encrypted SKU;token record under "PurchaseSku" in the "MathFactor" preferences,
 * LaunchActivity started, the activity finishing and no loading dialog. waitFor paces every wait
 * by sleeping and idling the main looper until a condition holds. The public helpers are also used
 * by AppRunner.
 */
package com.quavivio.mathfactor.ui.moreoptions;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.model.IAPurchase;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.launch.LaunchActivity;
import crypto.SecureStringCipher;
import database.core.b0_2;
import database.core.m_2;
import dbserver.DatabaseServer;
import f4.i71;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import state.AppState;
import x6.d_2;
import x6.g_2;

/** Buy, restore and support through the more-options screen, billing answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionsActivityTest {
    /**
     * Product id written into every purchase built here and the first segment of the database
     * paths read and written, as SKU/account.
     */
    private static final String SKU = "math_factor_pro_rg2101";
    /**
     * Mode 0 is private mode; this is the same preferences file LaunchActivityTest writes.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MathFactor", 0);
    private DatabaseServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started for each test on the port parsed from database_url, so the app's
        // database calls reach it.
        server = DatabaseServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.database_url)).getPort());
        FirebaseAuth.getInstance().d();
        // AppState fields outlive one test, so premium left by an earlier test is reset to the
        // free version.
        AppState.freeVersion = true;
        AppState.purchaseSku = null;
        AppState.uploadToBackend = false;
    }

    private static MoreOptionsActivity open() {
        return Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
    }

    private static Purchase purchase(String account, String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + SKU + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"obfuscatedAccountId\":\"" + account + "\"}", "sig");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleep plus an idle, about five seconds, then an assertion so a
        // timeout fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until premium restarts the app at LaunchActivity; gives the decrypted purchase record. */
    private String restartedWithRecord(MoreOptionsActivity activity) throws InterruptedException {
        // Waits until both the record is written and the restart is queued; peek leaves the
        // started intent for the check below.
        waitFor(() -> prefs.getString("PurchaseSku", null) != null && shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AppState.freeVersion);
        assertFalse(activity.loadingDialog.dialog.isShowing());
        return SecureStringCipher.instance.decrypt(prefs.getString("PurchaseSku", null));
    }

    public static AlertDialog confirmDialog(MoreOptionsActivity activity, int message) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        // One more idle after the fragment appears lets its dialog be created before its message
        // is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog();
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static d_2 ref(String path) {
        g_2 database = g_2.a();
        // The null check runs inside the lock so that, among callers locking the same object, c is
        // assigned at most once.
        synchronized (database) {
            if (database.c == null) {
                database.c = b0_2.a(database.b, database.a);
            }
        }
        return new d_2(database.c, new m_2(path));
    }

    public static String idToken(String uid) {
        // Three dot-separated parts with a fixed first part; the middle is {"sub":uid} in
        // unpadded, unwrapped URL-safe base64, so the user id travels as the subject.
        return "e30." + Base64.encodeToString(("{\"sub\":\"" + uid + "\"}").getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
    }

    public static GoogleSignInAccount account(String idToken) {
        // The id token may be null, which the failed sign-in test uses.
        return GoogleSignInAccount.zaa("g1", idToken, "user@mail.example", null, null, null, null, 0L, "g1", new HashSet<>());
    }

    /** Taps restore and hands back Google's sign-in result with this account. */
    public static void signIn(MoreOptionsActivity activity, GoogleSignInAccount account) {
        activity.findViewById(R.id.restorePurchaseTextView).performClick();
        // The restore click starts the sign-in request, which is answered with RESULT_OK and the
        // account under the "googleSignInAccount" extra; a null account gives a result with no
        // usable account.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        ShadowLooper.idleMainLooper();
    }

    /** Installs a mail app that answers mailto: drafts. */
    public static void installMailApp(Activity activity) {
        ComponentName mailApp = new ComponentName("mail.example", "mail.example.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        // Registers the component and a SENDTO filter for mailto, so a mailto draft resolves to it
        // in the shadow package manager.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
    }

    @Test
    public void buyWithoutPurchaseChangesNothing() {
        MoreOptionsActivity activity = open();
        // Loading is shown first so the test can see the click hide it again when billing holds no
        // purchase.
        activity.viewModel.loading.setValue(true);
        assertTrue(activity.loadingDialog.dialog.isShowing());
        activity.findViewById(R.id.buyPremiumTextView).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.loadingDialog.dialog.isShowing());
        assertTrue(AppState.freeVersion);
        assertNull(prefs.getString("PurchaseSku", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void boughtPurchaseIsRecordedSavedAndRestartsTheApp() throws Exception {
        MoreOptionsActivity activity = open();
        activity.billingClient.addPurchase(purchase("buyer1", "tokB"));
        activity.findViewById(R.id.buyPremiumTextView).performClick();
        assertEquals(SKU + ";tokB", restartedWithRecord(activity));
        // After the restart the billing client lists nothing owned for this purchase.
        activity.billingClient.queryPurchasesAsync((result, owned) -> assertTrue(owned.isEmpty()));
        AtomicReference<Object> record = new AtomicReference<>();
        ref(SKU + "/buyer1").a(new x6.p() {
            public void a(i71 snapshot) {
                // Stores either the value or the error, so waitFor ends in both cases and the Map
                // cast below fails on an error.
                record.set(snapshot.v.u.getValue());
            }

            public void b(x6.a_2 error) {
                record.set(error);
            }
        });
        waitFor(() -> record.get() != null);
        assertEquals("tokB", ((Map<?, ?>) record.get()).get("purchaseToken"));
    }

    @Test
    public void failedUploadKeepsTheRetryData() throws Exception {
        // With this path locked on the server the upload fails, yet the app still restarts as
        // premium and keeps the upload flag, order id, purchase time and state for a later try.
        server.lock(SKU + "/locked1");
        MoreOptionsActivity activity = open();
        activity.billingClient.addPurchase(purchase("locked1", "tokL"));
        activity.findViewById(R.id.buyPremiumTextView).performClick();
        assertEquals(SKU + ";tokL", restartedWithRecord(activity));
        assertTrue(prefs.getBoolean("UploadToBackend", false));
        assertTrue(AppState.uploadToBackend);
        assertEquals("GPA.tokL", prefs.getString("OrderId", null));
        assertEquals(1700000000000L, prefs.getLong("PurchaseTime", 0));
        // The stored state is 1, which is what Purchase reports for the state 0 in the JSON.
        assertEquals(1, prefs.getInt("PurchaseState", 0));
    }

    @Test
    public void billingErrorsShowRetryDialogsThatRepeatTheStep() throws Exception {
        MoreOptionsActivity activity = open();
        Purchase bought = purchase("buyer2", "tokA");
        // Acknowledging before billing holds the purchase shows the not-acknowledged dialog;
        // adding it and tapping positive repeats the step and succeeds.
        activity.acknowledgePurchase(bought);
        AlertDialog retry = confirmDialog(activity, R.string.purchase_not_acknowledged);
        activity.billingClient.addPurchase(bought);
        retry.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(SKU + ";tokA", restartedWithRecord(activity));

        // Clearing the record makes the second restartedWithRecord wait for a new write rather
        // than pass on tokA's record.
        prefs.edit().clear().commit();
        MoreOptionsActivity second = open();
        // The callback throws if it runs, so the consume must fail first and show the not-consumed
        // dialog; the retry after adding tokC succeeds.
        second.consumePurchase("tokC", () -> {
            throw new AssertionError("consumed without billing");
        });
        retry = confirmDialog(second, R.string.purchase_not_consumed);
        second.billingClient.addPurchase(purchase("buyer2", "tokC"));
        retry.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(SKU + ";tokC", restartedWithRecord(second));
    }

    @Test
    public void signInWithRecordRestoresPremium() throws Exception {
        // Seeds SKU/u-rec with the purchase tokR, so signing in as u-rec restores premium from the
        // database and shows the welcome toast.
        ref(SKU + "/u-rec").c(new IAPurchase("GPA.1", SKU, "tokR", 1L, 1), (error, reference) -> { });
        MoreOptionsActivity activity = open();
        signIn(activity, account(idToken("u-rec")));
        assertEquals(SKU + ";tokR", restartedWithRecord(activity));
        assertEquals(activity.getString(R.string.welcome_back_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithoutRecordAsksBillingThenOffersSupport() throws Exception {
        MoreOptionsActivity owner = open();
        owner.billingClient.addPurchase(purchase("u-none", "tokQ"));
        // Billing holds tokQ for u-none, so the sign-in ends in premium with tokQ.
        signIn(owner, account(idToken("u-none")));
        assertEquals(SKU + ";tokQ", restartedWithRecord(owner));

        MoreOptionsActivity activity = open();
        signIn(activity, account(idToken("u-none")));
        // A new activity whose billing client holds no purchase gets the validity-issue dialog for
        // the same user, and its positive button starts nothing.
        AlertDialog dialog = confirmDialog(activity, R.string.purchase_validity_issue);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        installMailApp(activity);
        activity.findViewById(R.id.contactUsTextView).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(activity.getString(R.string.support_mail), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void failedSignInsEndSignedOut() throws Exception {
        MoreOptionsActivity activity = open();
        signIn(activity, null);
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
        signIn(activity, account(null));
        // A null account and an account with no token each show one toast, two in all, and leave
        // the loading dialog hidden.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.loadingDialog.dialog.isShowing());

        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("u1"), null));
        Storage.getInstance(activity).saveDefaultGoogleSignInAccount(account(idToken("u1")), GoogleSignInOptions.DEFAULT_SIGN_IN);
        // With Firebase and Google sign-in state set beforehand for u1, a malformed token ends
        // with field f null and no last signed-in account.
        signIn(activity, account("not-a-token"));
        assertNull(FirebaseAuth.getInstance().f);
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertFalse(activity.loadingDialog.dialog.isShowing());
    }
}
