package androidx.lifecycle;

public final class f0_2 
implements Observer<Object> {

	public final androidx.arch.core.util.Function v;
	public final MediatorLiveData<Object> w;
	public LiveData<Object> u;

	public f0_2(final androidx.arch.core.util.Function switchMapFunction, final MediatorLiveData<Object> mediator) {
		this.v = switchMapFunction;
		this.w = mediator;
	}

	@Override
	public final void onChanged(Object value) {
	    final LiveData<Object> newLiveData = (LiveData<Object>) v.apply(value);
	    LiveData<Object> oldLiveData = this.u;
	    if (oldLiveData == newLiveData) {
	        return;
	    }
	    if (oldLiveData != null) {
	    	w.removeSource(oldLiveData);
	    }
	    this.u = newLiveData;
	    if (newLiveData != null) {
            w.addSource(newLiveData, new Observer<Object>() {
                @Override
	            public final void onChanged(Object obj) {
	                f0_2.this.w.setValue(obj);
                }
            });
	    }
	}
}
