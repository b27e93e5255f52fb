// Stand-in for the realtime-database SDK's child key (one segment of a path).
package k7;

public final class b_2 {
    public final String key;

    public b_2(String key) {
        this.key = key;
    }

    /** Whether this is the priority key, which belongs to its parent's value. */
    public boolean f() {
        return ".priority".equals(key);
    }
}
