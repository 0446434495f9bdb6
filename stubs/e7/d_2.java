// Stand-in for the update library's factory slot (shrunk name e7.d_2): a = the component holder.
package e7;

public final class d_2 {
    public static c5.q80 a;
}
