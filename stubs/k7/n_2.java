// Stand-in for the realtime-database SDK's node: an immutable tree of plain values.
package k7;

import database.core.m_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class n_2 {
    private final Object value;

    /** value is a plain value; maps are copied and their empty or null children dropped. */
    public n_2(Object value) {
        this.value = plain(value);
    }

    private static Object plain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        LinkedHashMap<String, Object> children = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = plain(e.getValue());
            if (child != null) {
                children.put(String.valueOf(e.getKey()), child);
            }
        }
        return children.isEmpty() ? null : children;
    }

    public Object getValue() {
        return value;
    }

    /** The node at path below this one; empty where nothing is stored. */
    public n_2 s(m_2 path) {
        Object at = value;
        for (String key : path.keys) {
            at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
        }
        return at == null ? g_2.y : new n_2(at);
    }

    /** This node with node put at path (an empty node removes what is there). */
    public n_2 updateChild(m_2 path, n_2 node) {
        return new n_2(put(value, path.keys, 0, node.value));
    }

    private static Object put(Object at, String[] keys, int i, Object child) {
        if (i == keys.length) {
            return child;
        }
        LinkedHashMap<String, Object> children = new LinkedHashMap<>();
        if (at instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) at).entrySet()) {
                children.put((String) e.getKey(), e.getValue());
            }
        }
        children.put(keys[i], put(children.get(keys[i]), keys, i + 1, child));
        return children;
    }
}
