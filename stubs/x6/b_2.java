// Stand-in for the realtime-database SDK's exception (refused requests, invalid paths).
package x6;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
