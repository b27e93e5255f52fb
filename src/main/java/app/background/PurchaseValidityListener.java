/*
 * Value listener that turns one lookup result into a Result for CheckPurchaseUseCase's suspended
 * call. a converts the snapshot's value into an IAPurchase and resumes with its purchase token. b
 * logs the error and resumes with its exception.
 */
package app.background;

import android.content.res.Resources;
import android.util.Log;

import app.model.IAPurchase;

import f4.i71;

import k7.i_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.internal.Intrinsics;

import result.Result;

import x6.p;

public final class PurchaseValidityListener implements p {
    public final Continuation<Result<String>> continuation;

    public PurchaseValidityListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(i71 snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        IAPurchase iaPurchase = g7.a_2.b(((i_2) snapshot.v).u.getValue(), IAPurchase.class);
        if (iaPurchase != null) {
            continuation.resumeWith(new Result.Success<>(iaPurchase.getPurchaseToken()));
        }
        else {
            // When nothing converts, the failure is reported as Resources.NotFoundException rather
            // than as a null token, so callers can tell an absent record apart.
            continuation.resumeWith(new Result.Failure(new Resources.NotFoundException()));
        }
    }

    @Override
    public final void b(x6.a_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.w("CheckPurchaseValidity", "queryOnCancelled", error.b());
        continuation.resumeWith(new Result.Failure(error.b()));
    }
}
