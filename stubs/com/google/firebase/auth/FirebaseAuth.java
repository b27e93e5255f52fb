// Stand-in for Firebase Auth (its library isn't served): signs in with a Google id token, the user's uid being the token's subject; the signed-in user's token is the access token the database connection gets.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import h6.o_2;

public final class FirebaseAuth implements InternalAuthProvider {
    private static FirebaseAuth instance;

    /** The signed-in user, null when nobody is signed in. */
    public o_2 f;
    private String idToken;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in the user that the credential's id token (a JWT) names in its "sub" claim. */
    public Task<o_2> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
            String uid = new JSONObject(payload).getString("sub");
            f = new o_2(uid);
            idToken = credential.idToken;
            return Tasks.forResult(f);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "Invalid id token: " + e));
        }
    }

    /** Signs out. */
    public void d() {
        f = null;
        idToken = null;
    }

    @Override
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        if (f == null) {
            return Tasks.forException(new FirebaseNoSignedInUserException("Please sign in before trying to get a token."));
        }
        return Tasks.forResult(new GetTokenResult(idToken, Collections.emptyMap()));
    }

    @Override
    public String getUid() {
        return f == null ? null : f.Q();
    }

    @Override
    public void addIdTokenListener(IdTokenListener listener) {
    }

    @Override
    public void removeIdTokenListener(IdTokenListener listener) {
    }
}
