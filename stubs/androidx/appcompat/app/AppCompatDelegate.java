// Stand-in for androidx AppCompatDelegate: the app-wide default night mode.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static void setDefaultNightMode(int mode) {
        AppCompatActivity.applyDefaultNightMode(mode);
    }
}
