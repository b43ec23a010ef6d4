package c.b.b.a.a.x;

import c.b.b.a.a.l;

/**
 * Stand-in for the mobile ads SDK's interstitial load callback under its shrunk name: a on failure,
 * b with the loaded ad.
 */
public abstract class b_2 {
    public abstract void a(l error);

    public abstract void b(Object ad);
}
