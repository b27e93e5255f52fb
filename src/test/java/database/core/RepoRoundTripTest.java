/*
 * Writes and reads against a local DatabaseServer that listens on the port taken from the
 * database_url resource. write and read wrap the asynchronous calls on d_2 in callbacks that fill
 * an AtomicReference. await polls that reference while running main-looper work, so each helper
 * returns only after its callback has run. The second test locks a path on the server and expects
 * the write to report a permission error.
 */
package database.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.quavivio.mathfactor.R;

import dbserver.DatabaseServer;

import f4.i71;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import x6.a_2;
import x6.d_2;
import x6.g_2;
import x6.p;

/** Writes and reads through the x6 reference, as PurchaseRecorder and CheckPurchaseUseCase do. */
@RunWith(RobolectricTestRunner.class)
public class RepoRoundTripTest {
    private final DatabaseServer server;
    private final q_2 repo;

    public RepoRoundTripTest() throws InterruptedException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.database_url);
        server = DatabaseServer.start(Uri.parse(url).getPort());
        g_2 database = g_2.a();
        // c is built only while it is still null, under the lock of the object that holds it, so
        // an existing repo is reused rather than built twice.
        synchronized (database) {
            if (database.c == null) {
                database.c = b0_2.a(database.b, database.a);
            }
        }
        repo = database.c;
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds. On timeout it returns whatever the
        // reference holds, which may be null.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    private Object[] write(String path, Object value) throws InterruptedException {
        AtomicReference<Object[]> done = new AtomicReference<>();
        // The callback stores the error and the reference together. Index 0 is null on success,
        // and index 1 carries the written path.
        new d_2(repo, new m_2(path)).c(value, (error, ref) -> done.set(new Object[]{error, ref}));
        return await(done);
    }

    private Object read(String path) throws InterruptedException {
        AtomicReference<Object[]> done = new AtomicReference<>();
        // A snapshot puts its value at index 0 and an error puts the error object there, so read
        // returns one or the other.
        new d_2(repo, new m_2(path)).a(new p() {
            @Override
            public void a(i71 snapshot) {
                done.set(new Object[]{snapshot.v.u.getValue()});
            }

            @Override
            public void b(a_2 error) {
                done.set(new Object[]{error});
            }
        });
        return await(done)[0];
    }

    @Test
    public void writeThenReadSamePath() throws InterruptedException {
        Object[] done = write("purchases/u1", Map.of("purchaseToken", "tok", "purchaseTime", 1700000000123L));
        assertNull(done[0]);
        assertEquals(new m_2("purchases/u1"), ((d_2) done[1]).path);
        Map<?, ?> value = (Map<?, ?>) read("purchases/u1");
        assertEquals("tok", value.get("purchaseToken"));
        assertEquals(1700000000123L, value.get("purchaseTime"));
        assertEquals("tok", read("purchases/u1/purchaseToken"));
        assertNull(read("purchases/nobody"));
        // Once the callback has run, no write is left pending in the repo's write tree.
        assertTrue(repo.writeTree.writes.isEmpty());
    }

    @Test
    public void refusedWriteReportsError() throws InterruptedException {
        server.lock("locked");
        Object[] done = write("locked/u2", "x");
        a_2 error = (a_2) done[0];
        assertNotNull(error);
        assertTrue(error.b().getMessage().contains("Permission denied"));
        // The refused value was never stored, so reading it gives null.
        assertNull(read("locked/u2"));
    }
}
