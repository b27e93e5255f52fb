package androidx.lifecycle;

public final class f0_2 
implements s_2<Object> {

	public final n.a_2 v;
	public final p w;
	public LiveData<Object> u;

	public f0_2(final b9.i_2 switchMapFunction, final p mediator) {
		this.v = switchMapFunction;
		this.w = mediator;
	}

	@Override
	public final void c(Object value) {
	    final LiveData<Object> newLiveData = (LiveData<Object>) v.apply(value);
	    LiveData<Object> oldLiveData = this.u;
	    if (oldLiveData == newLiveData) {
	        return;
	    }
	    if (oldLiveData != null) {
	    	final p.a_2 sourceEntry = (p.a_2) w.l.g(oldLiveData);
	    	if (sourceEntry != null) {
	    		final LiveData<Object> source = sourceEntry.u;
	    		source.h(sourceEntry);
	    	}
	    }
	    this.u = newLiveData;
	    if (newLiveData != null) {
            w.k(newLiveData, new s_2<Object>() {
                @Override
	            public final void c(Object obj) {
	                f0_2.this.w.i(obj);
                }
            });
	    }
	}
}
