// Stand-in for Firebase Auth's signed-in user: Q() is the uid.
package h6;

public final class o_2 {
    private final String uid;

    public o_2(String uid) {
        this.uid = uid;
    }

    public String Q() {
        return uid;
    }
}
