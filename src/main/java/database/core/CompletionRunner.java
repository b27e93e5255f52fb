/*
 * Runnable that delivers a write completion later: run calls listener.a with the error, null on
 * success, and the reference captured at construction, on whatever thread it is posted to.
 */
package database.core;

import x6.a_2;
import x6.d_2;

public final class CompletionRunner implements Runnable {
    public final d_2.a_2 listener;
    public final a_2 error;
    public final d_2 reference;

    public CompletionRunner(d_2.a_2 listener, a_2 error, d_2 reference) {
        this.listener = listener;
        this.error = error;
        this.reference = reference;
    }

    @Override
    public final void run() {
        listener.a(error, reference);
    }
}
