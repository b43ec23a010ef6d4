package c.b.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.v.b_2;
import c.b.b.a.a.v.c_2;

import java.util.ArrayList;

/**
 * Stand-in for the mobile ads SDK's settings manager under its shrunk name; no network. a holds the
 * listeners waiting for initialisation, d means it is running, e that it is done, c_4 is the
 * service that d(Context) connects.
 */
public class lt {
    private static lt instance;
    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b_4 = new Object();
    public boolean d;
    public boolean e;
    public jt g;
    public Service c_4;

    public static synchronized lt a() {
        if (instance == null) {
            instance = new lt();
        }
        return instance;
    }

    /** The initialisation status. */
    public b_2 c() {
        return new b_2();
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new Service();
        }
    }

    /** The SDK's version. */
    public String b() {
        return "1.0.0";
    }

    /** The ads service: b() initialises it and reports to the listener set by i2. */
    public static class Service {
        private kt listener;

        public void i2(kt listener) throws RemoteException {
            this.listener = listener;
        }

        public void w3(b50 adapters) throws RemoteException {
        }

        public void b() throws RemoteException {
            if (listener != null) {
                listener.a();
            }
        }

        public void U1(String appId, c.b.b.a.c.b_2<?> context) throws RemoteException {
        }
    }
}
