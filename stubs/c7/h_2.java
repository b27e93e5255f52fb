// Stand-in for the realtime-database SDK's token callback: hands the token to the repo.
package c7;

import database.core.q_2;
import database.core.t0_2;

public final class h_2 implements t0_2.a_2 {
    public final q_2 repo;

    public h_2(q_2 repo) {
        this.repo = repo;
    }

    @Override
    public void a(String token) {
        repo.sendAuthToken(token);
    }

    @Override
    public void b(String error) {
        repo.logger.warn("Could not get the auth token: " + error);
    }
}
