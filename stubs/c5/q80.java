// Stand-in for the update library's component holder (shrunk name c5.q80): u = manager provider.
package c5;

public final class q80 {
    public final k7.p_2 u;

    public q80(e7.i_2 context) {
        u = new k7.p_2(context);
    }
}
