// Stand-in for androidx.appcompat.app.AppCompatDelegate under its shrunk name: y(mode) =
// setDefaultNightMode (1 night off, 2 night on).
package g;

import androidx.appcompat.app.AppCompatActivity;

public final class j_2 {
    private j_2() {
    }

    public static void y(int mode) {
        AppCompatActivity.setDefaultNightMode(mode);
    }
}
