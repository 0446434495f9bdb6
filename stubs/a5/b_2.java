// Stand-in for the ad SDK's object wrapper (shrunk name a5.b_2).
package a5;

public final class b_2<T> {
    public b_2(T value) {
    }
}
