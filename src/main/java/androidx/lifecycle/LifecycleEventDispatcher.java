/*
 * Feeds lifecycle events into a LifecycleRegistry through a Handler, one event pending at a time.
 * Posting a new event first delivers any pending one at once, so events reach the registry in the
 * order they were posted.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class LifecycleEventDispatcher {

	public final LifecycleRegistry registry;
	public final Handler handler;
	public DispatchRunnable lastDispatchRunnable;

    public LifecycleEventDispatcher(LifecycleOwner emitter) {
    	registry = new LifecycleRegistry(emitter);
    	// The no-argument Handler binds to the calling thread's Looper, so construction must
    	// happen on a thread that has one.
    	handler = new Handler();
    }

    // Runs the pending event at once, then queues the new one at the front
    public final void postDispatchRunnable(Lifecycle.Event startingEvent) {
        DispatchRunnable pending = this.lastDispatchRunnable;
        if (pending != null) {
            // If the handler already ran this runnable, wasExecuted makes this call do nothing, so
            // the event is never delivered twice.
            pending.run();
        }

        DispatchRunnable next = this.lastDispatchRunnable = new DispatchRunnable(registry, startingEvent);
        // Posting at the front of the queue delivers the event ahead of messages already waiting
        // on the looper.
        handler.postAtFrontOfQueue(next);
    }

    public static final class DispatchRunnable
    implements Runnable {

        public boolean wasExecuted = false;
        public final LifecycleRegistry registry;
        public final Lifecycle.Event event;

        public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        // Delivers the event only once
        @Override
        public final void run() {
            if (!wasExecuted) {
                registry.handleLifecycleEvent(event);
                wasExecuted = true;
            }
        }
    }
}
