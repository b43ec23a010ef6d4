package c.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK's load error under its shrunk name: b is its message.
 */
public class l {
    public final String b;

    public l(String message) {
        b = message;
    }
}
