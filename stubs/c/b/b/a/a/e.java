package c.b.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile ads SDK's ad request under its shrunk name: the extras given per adapter.
 */
public class e {
    public final Map<Class<?>, Bundle> extras;

    public e(a_2 builder) {
        extras = builder.extras;
    }

    public static class a_2 {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a_2 a(Class<?> adapter, Bundle adapterExtras) {
            extras.put(adapter, adapterExtras);
            return this;
        }
    }
}
