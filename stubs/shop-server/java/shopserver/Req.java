// Shop server stand-in for running the app here: one HTTP request as the handlers see it.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Method, path values ({name} segments of the route), query keys (decoded, so odd keys such as
 * "listproducts?searchCriteria[pageSize]" arrive as they were sent), headers and the body.
 */
class Req {
    final String method;
    final Map<String, String> path = new HashMap<>();
    final Map<String, String> query;
    final String authorization;
    final String rawBody;

    Req(String method, String rawQuery, String authorization, String rawBody) {
        this.method = method;
        this.query = parseForm(rawQuery);
        this.authorization = authorization;
        this.rawBody = rawBody;
    }

    String path(String name) {
        return path.get(name);
    }

    /** A whole-number path value; 404 when it is not one. */
    int pathInt(String name) {
        try {
            return Integer.parseInt(path(name).trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail(404, "No such entity with " + name + " = " + path(name));
        }
    }

    /** A query value, or "" when the key is missing. */
    String q(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    int qInt(String name, int def) {
        try {
            return Integer.parseInt(q(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body as an object ({} when there is none). */
    JsonObject body() {
        if (rawBody == null || rawBody.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(rawBody);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Decodes a=b&c=d (query strings and form bodies); keys without '=' get "". */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Reads a string member of a JSON object, or null. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key) instanceof JsonNull) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject child(JsonObject o, String key) {
        if (o != null && o.has(key) && o.get(key).isJsonObject()) {
            return o.getAsJsonObject(key);
        }
        return new JsonObject();
    }
}
