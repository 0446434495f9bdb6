package app.quran.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

/** Theme and status checks shared by the screens. */
public final class ThemeHelper {
    public static final String DARK_MODE_KEY = "is_dark_mode";

    private ThemeHelper() {
    }

    /** Black bars where the system cannot draw dark icons on light bars. */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    public static boolean isDarkModeEnabled(Context context) {
        return context.getSharedPreferences("sp_config", 0).getBoolean(DARK_MODE_KEY, false);
    }

    /** Pass the application context, which the app's own night mode does not change. */
    public static boolean isSystemDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
    }
}
