/*
 * For each value from its source, maps it through the function to a LiveData and makes the
 * mediator follow only that LiveData, dropping the previous one.
 */
package androidx.lifecycle;

public final class SwitchMapObserver 
implements Observer<Object> {

	public final androidx.arch.core.util.Function switchMapFunction;
	public final MediatorLiveData<Object> mediator;
	public LiveData<Object> liveData;

	public SwitchMapObserver(final androidx.arch.core.util.Function switchMapFunction, final MediatorLiveData<Object> mediator) {
		this.switchMapFunction = switchMapFunction;
		this.mediator = mediator;
	}

	@Override
	public final void onChanged(Object value) {
	    final LiveData<Object> newLiveData = (LiveData<Object>) switchMapFunction.apply(value);
	    LiveData<Object> oldLiveData = this.liveData;
	    // When the same LiveData comes back, the source is kept as it is and not re-added.
	    if (oldLiveData == newLiveData) {
	        return;
	    }
	    if (oldLiveData != null) {
	    	// The old source is removed first, so its later values no longer reach the mediator.
	    	mediator.removeSource(oldLiveData);
	    }
	    this.liveData = newLiveData;
	    // A null result leaves the mediator with no source, and its last value stays.
	    if (newLiveData != null) {
            mediator.addSource(newLiveData, new Observer<Object>() {
                @Override
	            public final void onChanged(Object obj) {
	                // Each value of the current inner LiveData becomes the mediator's value.
	                SwitchMapObserver.this.mediator.setValue(obj);
                }
            });
	    }
	}
}
