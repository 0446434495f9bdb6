// Stand-in for the update library's manager provider (shrunk name k7.p_2): zza_2() = the manager.
package k7;

public final class p_2 {
    private e7.b_2 manager;

    public p_2(e7.i_2 context) {
    }

    public synchronized e7.b_2 zza_2() {
        if (manager == null) {
            manager = new e7.b_2();
        }
        return manager;
    }
}
