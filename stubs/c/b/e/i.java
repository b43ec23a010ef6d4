package c.b.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for Gson under its shrunk name, handing on to com.google.gson.Gson: c is fromJson, g is
 * toJson.
 */
public class i {
    private final Gson gson = new Gson();

    public Object c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}
