// Stand-in for the realtime-database SDK's empty node.
package k7;

public final class g_2 extends n_2 {
    public static final g_2 y = new g_2();

    private g_2() {
        super(null);
    }
}
