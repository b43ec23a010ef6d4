package c.b.b.a.c;

/**
 * Stand-in for the mobile ads SDK's object wrapper under its shrunk name.
 */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
