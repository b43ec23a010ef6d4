package c.b.b.a.e.a;

/**
 * Stand-in for the mobile ads SDK's status of an unavailable initialisation, under its shrunk name.
 */
public class jt {
    public jt(lt manager) {
    }
}
