package database.core;

import java.util.Arrays;

import k7.b_2;

/**
 * A path in the database: its keys from the root down. Paths are immutable; {@link #x} is the
 * root.
 */
public final class m_2 {
    public static final m_2 x = new m_2("");

    public final String[] keys;

    public m_2(String pathString) {
        this(Arrays.stream(pathString.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new));
    }

    private m_2(String[] keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.length == 0;
    }

    /** The path with child appended. */
    public m_2 f(m_2 child) {
        String[] joined = Arrays.copyOf(keys, keys.length + child.keys.length);
        System.arraycopy(child.keys, 0, joined, keys.length, child.keys.length);
        return new m_2(joined);
    }

    /** Whether other is this path or lies below it. */
    public boolean k(m_2 other) {
        if (keys.length > other.keys.length) {
            return false;
        }
        for (int i = 0; i < keys.length; i++) {
            if (!keys[i].equals(other.keys[i])) {
                return false;
            }
        }
        return true;
    }

    /** The last key, or null for the root. */
    public b_2 m() {
        return isEmpty() ? null : new b_2(keys[keys.length - 1]);
    }

    /** The parent path, or null for the root. */
    public m_2 p() {
        return isEmpty() ? null : new m_2(Arrays.copyOf(keys, keys.length - 1));
    }

    /** The path of to relative to from, which must contain it. */
    public static m_2 q(m_2 from, m_2 to) {
        if (!from.k(to)) {
            throw new IllegalArgumentException("INTERNAL ERROR: " + to + " is not contained in " + from);
        }
        return new m_2(Arrays.copyOfRange(to.keys, from.keys.length, to.keys.length));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && Arrays.equals(keys, ((m_2) o).keys);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keys);
    }

    @Override
    public String toString() {
        return isEmpty() ? "/" : "/" + String.join("/", keys);
    }
}
