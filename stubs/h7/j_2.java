// Stand-in for the realtime-database SDK's query parameters; f is the default (no query).
package h7;

public final class j_2 {
    public static final j_2 f = new j_2();
}
