// Stand-in for the update library's update info (shrunk name e7.a_2): a() = availability (2 = update).
package e7;

public final class a_2 {
    private final int availability;

    public a_2(int availability) {
        this.availability = availability;
    }

    public int a() {
        return availability;
    }

    public boolean b(int updateType) {
        return availability == 2;
    }
}
