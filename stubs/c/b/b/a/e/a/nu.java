package c.b.b.a.e.a;

/**
 * Stand-in for the mobile ads SDK's flag under its shrunk name, holding its value.
 */
public class nu<T> {
    public final T value;

    public nu(T value) {
        this.value = value;
    }
}
