package database.core;

/** Gives the signed-in user's token for the connection. */
public interface t0_2 {
    void a(boolean forceRefresh, a_2 listener);

    /** Receives the token (null when nobody is signed in) or the error. */
    interface a_2 {
        void a(String token);

        void b(String error);
    }
}
