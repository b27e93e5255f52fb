package androidx.lifecycle;

import android.os.Handler;

public final class e0_2 {

	public final l_2 a;
	public final Handler b;
	public a_2 c;

    public e0_2(k_2 emitter) {
    	a = new l_2(emitter);
    	b = new Handler();
    }

    // Runs the pending event at once, then queues the new one at the front
    public final void a(g_2.b_2 startingEvent) {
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
        public final l_2 u;
        public final g_2.b_2 v;

        public a_2(l_2 registry, g_2.b_2 event) {
            this.u = registry;
            this.v = event;
        }

        // Delivers the event only once
        @Override
        public final void run() {
            if (!w) {
                u.e(v);
                w = true;
            }
        }
    }
}
