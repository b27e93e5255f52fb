// Stand-in for the realtime-database SDK's error: a server status and its reason.
package x6;

public final class a_2 {
    public final String code;
    public final String message;

    private a_2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error for a status the server answered other than "ok". */
    public static a_2 a(String status, String reason) {
        return new a_2(status, reason != null ? reason : status);
    }

    /** The error as an exception. */
    public b_2 b() {
        return new b_2("Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + code + ": " + message;
    }
}
