// Stand-in for the ad SDK's object wrapper (shrunk name a5.b_2): holds one value.
package a5;

public final class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
