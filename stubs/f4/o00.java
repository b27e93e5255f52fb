// Stand-in for the ad SDK's JavaScript session: the engine it runs on (u) and the handlers it registered there (v).
package f4;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class o00 implements n00 {
    public final n00 u;
    public final Set<AbstractMap.SimpleEntry<String, nx>> v = new LinkedHashSet<>();

    public o00(n00 engine) {
        u = engine;
    }

    @Override
    public void Q0(String name, nx handler) {
        u.Q0(name, handler);
    }
}
