// Stand-in for the realtime-database SDK's path checks.
package f7;

import java.util.regex.Pattern;

import x6.b_2;

public final class j_2 {
    private static final Pattern INVALID_PATH = Pattern.compile("[\\[\\]\\.#$]");

    /** Rejects a child path holding '.', '#', '$', '[' or ']'. */
    public static void a(String pathString) {
        if (INVALID_PATH.matcher(pathString).find()) {
            throw new b_2("Invalid path: " + pathString
                    + ". Paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    /** As a(), for a path from the root, which may start with the ".info" key. */
    public static void b(String pathString) {
        if (pathString.startsWith(".info")) {
            a(pathString.substring(5));
        } else if (pathString.startsWith("/.info")) {
            a(pathString.substring(6));
        } else {
            a(pathString);
        }
    }
}
