// Stand-in for the ad SDK's flag reader holder (shrunk name c5.nk): d.c.a(flag) = the flag's value.
package c5;

public final class nk {
    public static final nk d = new nk();

    public final nk c = this;

    public <T> T a(wn<T> flag) {
        return flag.a;
    }
}
