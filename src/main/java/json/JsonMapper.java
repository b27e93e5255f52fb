package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Turns messages into JSON text and back; whole numbers come back as Long. */
public final class JsonMapper {
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static String serializeJson(Map<String, Object> map) {
        return GSON.toJson(map);
    }

    /** Parses a JSON object; any other text is an IOException. */
    public static HashMap<String, Object> parseJson(String json) throws IOException {
        try {
            HashMap<String, Object> map = GSON.fromJson(json, HashMap.class);
            if (map == null) {
                throw new IOException("Not a JSON object: " + json);
            }
            return map;
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
