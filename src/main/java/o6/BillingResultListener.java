/*
 * Adapts one target object to three callback roles. Each role casts target to its own type, so an
 * instance works only for the role that matches what it was built with: setting an auth provider,
 * counting down a latch, or forwarding billing results.
 */
package o6;

import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Callback shared by several roles; {@link #target} holds the object the invoked role works on.
 */
public final class BillingResultListener implements com.google.android.gms.tasks.Continuation, com.google.firebase.inject.Deferred.DeferredHandler {

    public final Object target;

    public BillingResultListener(Object target) {
        this.target = target;
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider provider) {
        ((y6.c_2)this.target).b.set((com.google.firebase.auth.internal.InternalAuthProvider) provider.get());
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    public final void handleBillingResult(e2.BillingResult billingResult, List purchases) {
        // A null purchases list is replaced by an empty ArrayList before it reaches
        // processPurchases.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        ((MoreOptionsActivity) this.target).processPurchases(billingResult, purchases != null ? purchases : new ArrayList<>(), true);
    }
}
