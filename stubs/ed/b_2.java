// Stand-in for a shrunk library int holder (a shared mutable int): field o.
package ed;

public class b_2 {
    public int o;
}
