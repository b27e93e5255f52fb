package app.moreoptions;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import v4.z_2;

public final class GoogleSignInCallback implements ActivityResultCallback {
    public final MoreOptionsActivity activity;

    public GoogleSignInCallback(MoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        MoreOptionsActivity moreOptionsActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)object;
        int noRequestCode = MoreOptionsActivity.NO_REQUEST_CODE;
        // Only a result code of -1 (Activity.RESULT_OK) with non-null data continues. Any other
        // result returns without calling onSignInFailed.
        if (activityResult.u == -1) {
            Intent data = activityResult.v;
            if (data != null) {
                z3.a_2 signInLogger = s3.m_2.a;
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                r3.b_2 signInResult;
                // Without an account, the status extra is used, or Status.B when that extra is
                // absent. With an account, the status is always Status.z.
                if (signInAccount == null) {
                    signInResult = new r3.b_2(null, status == null ? Status.B : status);
                } else {
                    signInResult = new r3.b_2(signInAccount, Status.z);
                }
                GoogleSignInAccount resultAccount = signInResult.v;
                Status resultStatus = signInResult.u;
                int statusCode = resultStatus.v;
                // The first branch needs both a status code of zero or below and a non-null
                // account.
                z_2 task = statusCode <= 0 && resultAccount != null
                        ? v4.l_2.e(resultAccount)
                        : v4.l_2.d(e.d_2.e(resultStatus));
                String message = "Null pointer exception";
                Exception exception;
                try {
                    // A u3.b_2 thrown here is logged as "Google sign in failed". A
                    // NullPointerException is logged with its own message.
                    GoogleSignInAccount account = (GoogleSignInAccount) task.q(u3.b_2.class);
                    Log.d("MoreOptionsActivity", "firebaseAuthWithGoogle: success");
                    String idToken = account.w;
                    // A null or empty ID token counts as failure and is never passed to
                    // firebaseAuthWithGoogle.
                    if (idToken != null && idToken.length() != 0) {
                        moreOptionsActivity.firebaseAuthWithGoogle(account.w);
                        return;
                    }
                    moreOptionsActivity.onSignInFailed();
                    return;
                } catch (u3.b_2 apiException) {
                    exception = apiException;
                    message = "Google sign in failed";
                } catch (NullPointerException nullPointerException) {
                    exception = nullPointerException;
                }
                // Both caught exceptions end in onSignInFailed.
                Log.w("MoreOptionsActivity", message, exception);
                moreOptionsActivity.onSignInFailed();
            }
        }
    }
}
