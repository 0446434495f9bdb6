// Stand-in for AppCompatDelegate (shrunk name g.j_2): y(mode) = setDefaultNightMode (1 off, 2 on).
package g;

import androidx.appcompat.app.AppCompatActivity;

public final class j_2 {
    public static void y(int mode) {
        AppCompatActivity.setDefaultNightMode(mode);
    }
}
