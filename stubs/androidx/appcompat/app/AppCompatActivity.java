// Stand-in for androidx AppCompatActivity: framework action bar, back dispatcher, up navigation, default night mode.
package androidx.appcompat.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends FragmentActivity {
    /** -1 follows the system, 1 is night off, 2 is night on. */
    private static int defaultNightMode = -1;
    /** A new application is a new process. */
    private static Context process;
    private static final List<WeakReference<AppCompatActivity>> live = new ArrayList<>();

    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();

    /** AppCompatDelegate.setDefaultNightMode; also recreates the live activities whose night state changes. */
    static void applyDefaultNightMode(int mode) {
        if (mode == defaultNightMode) {
            return;
        }
        defaultNightMode = mode;
        for (WeakReference<AppCompatActivity> ref : new ArrayList<>(live)) {
            AppCompatActivity activity = ref.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                    && activity.nightBits(activity.getResources()) != activity.wantedNightBits()) {
                activity.recreate();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Context application = base.getApplicationContext();
        if (application != process) {
            process = application;
            defaultNightMode = -1;
            live.clear();
        }
        if (defaultNightMode > 0) {
            Configuration override = new Configuration();
            override.uiMode = wantedNightBits();
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live.add(new WeakReference<>(this));
    }

    @Override
    protected void onDestroy() {
        live.removeIf(ref -> ref.get() == null || ref.get() == this);
        super.onDestroy();
    }

    private int nightBits(android.content.res.Resources resources) {
        return resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private int wantedNightBits() {
        return defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES
                : defaultNightMode == AppCompatDelegate.MODE_NIGHT_NO ? Configuration.UI_MODE_NIGHT_NO : nightBits(getBaseContext().getResources());
    }

    /** The host has no system task manager: go up as NavUtils does without one, the parent on top and this screen closed. */
    @Override
    public boolean navigateUpTo(Intent upIntent) {
        startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns a new wrapper on every call, whereas AppCompat keeps one action bar object, so two
     * calls give different objects.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** Stand-in for androidx OnBackPressedDispatcher. */
    public final class OnBackPressedDispatcher {
        /**
         * Always calls the framework Activity's onBackPressed. The androidx dispatcher first runs
         * any enabled registered callbacks, and this stub has no way to register them.
         */
        public void onBackPressed() {
            AppCompatActivity.super.onBackPressed();
        }
    }
}
