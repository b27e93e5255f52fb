/*
 * Holds the suspended state of the owner's guide-list load: the last resumed result and a label.
 * invokeSuspend stores the result, sets the label's high bit and passes this same object back to
 * owner.runOnIoDispatcher.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.mathfactor.usecase.LoadGuideList", f = "LoadGuideList.kt", l = {22}, m = "execute")
public final class LoadGuideListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackgroundWorker owner;

    public LoadGuideListContinuation(BackgroundWorker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.runOnIoDispatcher(this);
    }
}
