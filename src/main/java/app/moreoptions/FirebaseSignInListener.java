/*
 * Finishes the credential sign-in step. On success it reads firebaseAuth.f. If that is non-null,
 * it asks the view model to validate the purchase for that user's id, passing two message strings
 * and a QueryProducts callback. A null value is only logged. A failed task is logged, both sign-in
 * clients are signed out, and then onSignOut runs.
 */
package app.moreoptions;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

public final class FirebaseSignInListener implements OnCompleteListener {
    public final MoreOptionsActivity activity;

    public FirebaseSignInListener(MoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        if (task.isSuccessful()) {
            Log.d("MoreOptionsActivity", "signInWithCredential: success");
            FirebaseAuth firebaseAuth = moreOptionsActivity.firebaseAuth;
            h6.o_2 currentUser = firebaseAuth.f;
            // A successful task with a null value here is only logged. Unlike the failed-task
            // branch, it triggers no sign-out and no onSignOut call.
            if (currentUser != null) {
                MoreOptionsViewModel purchaseViewModel = moreOptionsActivity.viewModel;
                String uid = currentUser.Q();
                String welcomeMessage = moreOptionsActivity.getString(R.string.welcome_back_message);
                // Both messages are resolved from the activity's resources and reach
                // validatePurchase as plain strings.
                String localException = moreOptionsActivity.getString(R.string.local_exception);
                purchaseViewModel.validatePurchase(uid, welcomeMessage, localException, new MoreOptionsActivity.QueryProducts(moreOptionsActivity));
            } else {
                Log.w("MoreOptionsActivity", "signInWithCredential:failure -> no firebase user found");
            }
        } else {
            // On failure, the task's exception is logged. Then firebaseAuth.d() and
            // googleSignInClient.signOut() sign out before onSignOut.
            Log.w("MoreOptionsActivity", "signInWithCredential:failure", task.getException());
            FirebaseAuth firebaseAuth = moreOptionsActivity.firebaseAuth;
            firebaseAuth.d();
            GoogleSignInClient googleSignInClient = moreOptionsActivity.googleSignInClient;
            googleSignInClient.signOut();
            moreOptionsActivity.onSignOut();
        }
    }
}
