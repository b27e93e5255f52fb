// Stand-in for the realtime-database SDK's bean mapper (Gson does the mapping).
package g7;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public final class a_2 {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** value (a bean, map, list or plain value) as plain values: maps, lists, strings, numbers. */
    public static Object a(Object value) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), Object.class);
    }

    /** The plain value as an instance of clazz, or null for null. */
    public static <T> T b(Object value, Class<T> clazz) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), clazz);
    }
}
