package app.moreoptions;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

public final class FirebaseSignInListener implements v4.d_2 {
    public final MoreOptionsActivity activity;

    public FirebaseSignInListener(MoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void r(v4.i_2 task) {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        if (task.n()) {
            Log.d("MoreOptionsActivity", "signInWithCredential: success");
            FirebaseAuth firebaseAuth = moreOptionsActivity.firebaseAuth;
            h6.o_2 currentUser = firebaseAuth.f;
            // Success without a current user is only logged. There is no purchase check and no
            // sign-out.
            if (currentUser != null) {
                PurchaseViewModel purchaseViewModel = moreOptionsActivity.viewModel;
                String uid = currentUser.Q();
                String welcomeMessage = moreOptionsActivity.getString(R.string.welcome_back_message);
                String localException = moreOptionsActivity.getString(R.string.local_exception);
                // Validates purchases for this uid. The welcome and local-error strings are passed
                // for the view model to report.
                purchaseViewModel.validatePurchase(uid, welcomeMessage, localException, new MoreOptionsActivity.QueryProducts(moreOptionsActivity));
            } else {
                Log.w("MoreOptionsActivity", "signInWithCredential:failure -> no firebase user found");
            }
        } else {
            // On failure, the task's exception is logged. Then d() runs on firebaseAuth and on
            // googleSignInClient before onSignOut.
            Log.w("MoreOptionsActivity", "signInWithCredential:failure", task.j());
            FirebaseAuth firebaseAuth = moreOptionsActivity.firebaseAuth;
            firebaseAuth.d();
            r3.a_2 googleSignInClient = moreOptionsActivity.googleSignInClient;
            googleSignInClient.d();
            moreOptionsActivity.onSignOut();
        }
    }
}
