// Stand-in for the realtime-database SDK's predicate.
package f7;

public interface f_2 {
    boolean a(Object o);
}
