package c.b.b.a.e.a;

/**
 * Stand-in for the mobile ads SDK's flag reader under its shrunk name: d.c.a(flag) gives the flag's value.
 */
public class uq {
    public static final uq d = new uq();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(nu<T> flag) {
            return flag.value;
        }
    }
}
