package c.b.b.a.e.a;

/**
 * Stand-in for the mobile ads SDK's mediation adapter registry under its shrunk name; it holds none.
 */
public class b50 {
}
