package c.b.b.a.a.v;

/**
 * Stand-in for the mobile ads SDK's initialisation status under its shrunk name.
 */
public class b_2 {
}
