package util;

import java.util.ArrayList;

/** Collects the text frames of one message; once frozen, nothing more may be added. */
public final class StringListReader {
    public final ArrayList<String> strings = new ArrayList<>();
    public boolean frozen;

    @Override
    public String toString() {
        return String.join("", strings);
    }
}
