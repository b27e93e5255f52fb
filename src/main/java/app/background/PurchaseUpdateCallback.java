/*
 * Completion callback for PurchaseRecorder's write that resumes the suspended call. On success it
 * removes the four retry keys from the recorder's store and resumes with TRUE. On error it saves
 * the order data through saveFailedPurchase and resumes with the error's exception. The order id,
 * time and state are captured at construction because the callback runs after the write is
 * started.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.internal.Intrinsics;

import result.Result;

public final class PurchaseUpdateCallback implements x6.d_2.a_2 {
    public final PurchaseRecorder recorder;
    public final Continuation<Result<Boolean>> continuation;
    public final String orderId;
    public final long purchaseTime;
    public final int purchaseState;

    @Override
    public final void a(x6.a_2 error, x6.d_2 reference) {
        // The reference is only checked for non-null and is not otherwise used.
        Intrinsics.checkNotNullParameter(reference, "<anonymous parameter 1>");
        if (error == null) {
            // The purchase is stored, so the data kept for a later upload is cleared.
            recorder.store.remove("UploadToBackend");
            recorder.store.remove("OrderId");
            recorder.store.remove("PurchaseTime");
            recorder.store.remove("PurchaseState");
            continuation.resumeWith(new Result.Success<>(Boolean.TRUE));
        } else {
            String orderId = this.orderId;
            // orderId must be non-null here, or checkNotNull throws before any retry data is
            // saved.
            Intrinsics.checkNotNull(orderId);
            recorder.saveFailedPurchase(orderId, purchaseTime, purchaseState, error.b());
            continuation.resumeWith(new Result.Failure(error.b()));
        }
    }

    public PurchaseUpdateCallback(PurchaseRecorder recorder, SafeContinuation continuation, String orderId, long purchaseTime, int purchaseState) {
        this.recorder = recorder;
        this.continuation = continuation;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }
}
