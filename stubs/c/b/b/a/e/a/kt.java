package c.b.b.a.e.a;

import c.b.b.a.a.v.c_2;

/**
 * Stand-in for the mobile ads SDK's initialisation listener under its shrunk name: marks the
 * settings manager initialised and tells the listeners waiting on it.
 */
public class kt {
    private final lt manager;

    public kt(lt manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.b_4) {
            manager.d = false;
            manager.e = true;
            for (c_2 listener : manager.a) {
                listener.a(manager.c());
            }
            manager.a.clear();
        }
    }
}
