package library.version;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared registrar: library versions added at run time, read under a lock on the set.
 */
public final class d_2 {
    public static volatile d_2 b;
    public final Set<e_2> a = new HashSet<>();
}
