package c.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK's full-screen ad callback: c() when the ad is shown, a() when it
 * is dismissed.
 */
public class k {
    public void a() {
    }

    public void c() {
    }
}
