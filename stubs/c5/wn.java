// Stand-in for the ad SDK's feature flag (shrunk name c5.wn): a flag with its default value.
package c5;

public final class wn<T> {
    public final T a;

    public wn(T defaultValue) {
        a = defaultValue;
    }
}
