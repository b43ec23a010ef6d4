package c.b.b.a.e.a;

import c.b.b.a.a.v.c_2;

/**
 * Stand-in for the mobile ads SDK's task, under its shrunk name, that reports the status to an
 * initialisation listener.
 */
public class it implements Runnable {
    private final lt manager;
    private final c_2 listener;

    public it(lt manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.c());
    }
}
