// Stand-in for the realtime-database SDK's entry point (address from the database_url setting).
package x6;

import android.app.ActivityThread;

import com.quavivio.mathfactor.R;

import database.core.q_2;

/** The database: a its address, b its token provider, c its repo (created by the caller on first use). */
public final class g_2 {
    private static g_2 instance;

    public final String a;
    public final y6.c_2 b;
    public q_2 c;

    private g_2(String url, y6.c_2 tokenProvider) {
        this.a = url;
        this.b = tokenProvider;
    }

    public static synchronized g_2 a() {
        if (instance == null) {
            String url = ActivityThread.currentApplication().getString(R.string.database_url);
            instance = new g_2(url, new y6.c_2(handler -> handler.handle(com.google.firebase.auth.FirebaseAuth::getInstance)));
        }
        return instance;
    }
}
