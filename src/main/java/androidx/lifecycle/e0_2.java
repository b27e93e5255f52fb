package androidx.lifecycle;

import android.os.Handler;

public final class e0_2 {

	public final LifecycleRegistry a;
	public final Handler b;
	public a_2 c;

    public e0_2(LifecycleOwner emitter) {
    	a = new LifecycleRegistry(emitter);
    	b = new Handler();
    }

    // Runs the pending event at once, then queues the new one at the front
    public final void a(Lifecycle.Event startingEvent) {
        a_2 pending = this.c;
        if (pending != null) {
            pending.run();
        }

        a_2 next = this.c = new a_2(a, startingEvent);
        b.postAtFrontOfQueue(next);
    }

    public static final class a_2
    implements Runnable {

        public boolean w = false;
        public final LifecycleRegistry u;
        public final Lifecycle.Event v;

        public a_2(LifecycleRegistry registry, Lifecycle.Event event) {
            this.u = registry;
            this.v = event;
        }

        // Delivers the event only once
        @Override
        public final void run() {
            if (!w) {
                u.handleLifecycleEvent(v);
                w = true;
            }
        }
    }
}
