// Stand-in for the realtime-database SDK's token provider: the signed-in user's token, if any.
package y6;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.inject.Deferred;

import database.core.t0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 implements t0_2 {
    public final AtomicReference<InternalAuthProvider> b = new AtomicReference<>();

    public c_2(Deferred<InternalAuthProvider> deferred) {
        deferred.whenAvailable(new o6.BillingResultListener(this));
    }

    @Override
    public void a(boolean forceRefresh, t0_2.a_2 listener) {
        InternalAuthProvider provider = b.get();
        if (provider == null) {
            listener.a(null);
            return;
        }
        // Every failure reaches b here, unlike the SDK, which gives a null token when no user is
        // signed in.
        provider.getAccessToken(forceRefresh)
                .addOnSuccessListener(new o6.NativeAdBinder(listener))
                .addOnFailureListener(e -> listener.b(e.getMessage()));
    }
}
