package database.core;

/** Creates the repo that talks to the database at an address. */
public final class b0_2 {
    public static q_2 a(t0_2 tokenProvider, String url) {
        return new q_2(url, tokenProvider);
    }
}
