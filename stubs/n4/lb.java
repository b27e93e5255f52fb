// Stand-in for Google's flag reader (no flag service here): v supplies the flags, which keep the values set on them.
package n4;

import s4.d1_2;

public final class lb implements d1_2 {
    public static final lb v = new lb();
    public volatile long longFlag;
    public volatile boolean booleanFlag;

    @Override
    public lb zza_2() {
        return this;
    }

    public long a() {
        return longFlag;
    }

    public boolean c() {
        return booleanFlag;
    }
}
