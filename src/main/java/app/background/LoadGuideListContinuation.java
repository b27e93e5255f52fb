package app.background;

@i9.e_2(c = "com.example.mathfactor.usecase.LoadGuideList", f = "LoadGuideList.kt", l = {22}, m = "execute")
public final class LoadGuideListContinuation extends i9.c_2 {
    public Object result;
    public int label;
    public final BackgroundWorker owner;

    public LoadGuideListContinuation(BackgroundWorker owner, g9.d_2<? super LoadGuideListContinuation> completion) {
        super((g9.d_2) completion);
        this.owner = owner;
    }

    @Override
    public final Object g(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resume for the owner's state machine.
        label |= 0x80000000;
        return owner.runOnIoDispatcher(this);
    }
}
