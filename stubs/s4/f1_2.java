// Stand-in for Google's flag registry: a lists the registered flag suppliers.
package s4;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f1_2 {
    public static final List<d1_2> a = new CopyOnWriteArrayList<>();
}
