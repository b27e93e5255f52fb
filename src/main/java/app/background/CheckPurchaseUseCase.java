/*
 * Looks up one stored purchase record and suspends until a listener reports it. A takes the key as
 * its parameter, creates the repo field c of the object from x6.g_2.a() on first use, and builds
 * the path math_factor_pro_rg2101/<key>. It then registers a PurchaseValidityListener, which
 * resumes the SafeContinuation with the stored purchase token or with a failure. Exceptions thrown
 * while the lookup is being set up are logged and resume the same continuation with a failure.
 */
package app.background;

import android.util.Log;

import androidx.fragment.app.s_2;

import database.core.b0_2;
import database.core.m_2;
import database.core.q_2;

import f7.j_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import result.Result;

public final class CheckPurchaseUseCase extends s_2 {

    public final Object A(Object param, Continuation $completion) {
        String sku = (String) param;
        // Wrapping the intercepted completion lets the listener resume from any thread. getOrThrow
        // at the end returns the value if the call was already resumed, and otherwise returns the
        // suspension marker so the caller suspends.
        SafeContinuation continuation = new SafeContinuation<>(IntrinsicsKt.intercepted($completion));
        try {
            x6.g_2 database = x6.g_2.a();
            synchronized (database) {
                // The first call creates c under the object's own lock, so concurrent callers
                // share one instance.
                if (database.c == null) {
                    database.c = b0_2.a(database.b, database.a);
                }
            }
            j_2.b("math_factor_pro_rg2101");
            m_2 purchasesPath = new m_2("math_factor_pro_rg2101");
            q_2 repo = database.c;
            h7.j_2 queryParams = h7.j_2.f;
            // A null key is rejected with the message child() uses, before any path is built.
            if (sku == null) {
                throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
            }
            if (purchasesPath.isEmpty()) {
                j_2.b(sku);
            } else {
                j_2.a(sku);
            }
            // For example, the key "abc" combined with the fixed segment gives
            // math_factor_pro_rg2101/abc as the location the listener reads.
            m_2 childPath = purchasesPath.f(new m_2(sku));
            new x6.d_2(repo, childPath).a(new PurchaseValidityListener(continuation));
        }
        catch (Exception exception) {
            Log.w("CheckPurchaseValidity", exception);
            continuation.resumeWith(new Result.Failure(exception));
        }
        return continuation.getOrThrow();
    }
}
