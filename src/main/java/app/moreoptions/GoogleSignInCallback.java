/*
 * Turns the result of the Google sign-in activity into a Firebase sign-in. When the result is OK
 * and carries data, it rebuilds a GoogleSignInResult from the intent's status and account extras
 * and wraps that result in a Task. A non-empty ID token from that task goes to
 * firebaseAuthWithGoogle. Inside that branch, a missing token, an ApiException or a
 * NullPointerException all end in onSignInFailed. A different result code, or null data, returns
 * without any call.
 */
package app.moreoptions;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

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
        // -1 is Activity.RESULT_OK; a cancelled or any other result code returns silently, without
        // calling onSignInFailed.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                GoogleSignInResult signInResult;
                // Without an account, the status extra is used, or Status.RESULT_INTERNAL_ERROR when
                // that extra is absent. With an account, the status is always Status.RESULT_SUCCESS.
                if (signInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS);
                }
                GoogleSignInAccount resultAccount = signInResult.getSignInAccount();
                Status resultStatus = signInResult.getStatus();
                int statusCode = resultStatus.getStatusCode();
                // A status code of 0 or below together with an account gives a completed task;
                // anything else gives a failed task carrying an ApiException built from the
                // status. Example: no account and no status extra give RESULT_INTERNAL_ERROR,
                // whose code is above 0, so getResult below throws.
                Task<GoogleSignInAccount> task = statusCode <= 0 && resultAccount != null
                        ? Tasks.forResult(resultAccount)
                        : Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus));
                // This default is kept only on the NullPointerException path; the ApiException
                // path replaces it.
                String message = "Null pointer exception";
                Exception exception;
                try {
                    // An ApiException thrown here is logged as "Google sign in failed". A
                    // NullPointerException is logged with its own message.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d("MoreOptionsActivity", "firebaseAuthWithGoogle: success");
                    String idToken = account.getIdToken();
                    // A null or empty ID token counts as a failed sign-in and reaches
                    // onSignInFailed without any log line.
                    if (idToken != null && idToken.length() != 0) {
                        moreOptionsActivity.firebaseAuthWithGoogle(account.getIdToken());
                        return;
                    }
                    moreOptionsActivity.onSignInFailed();
                    return;
                } catch (ApiException apiException) {
                    exception = apiException;
                    message = "Google sign in failed";
                } catch (NullPointerException nullPointerException) {
                    exception = nullPointerException;
                }
                // Only the two catch branches reach this point, and each assigns exception, so it
                // is always set here.
                Log.w("MoreOptionsActivity", message, exception);
                moreOptionsActivity.onSignInFailed();
            }
        }
    }
}
