// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose support action
// bar is the framework one (setActionBar), with a back dispatcher whose fallback is the framework
// Activity.onBackPressed, and the app-wide default night mode applied to each activity's
// configuration (so values-night resources show).
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends FragmentActivity {
    /** -1 follows the system, 1 is night off, 2 is night on. */
    private static int defaultNightMode = -1;
    /** The application the night mode and the live list belong to; a new one is a new process. */
    private static Context process;
    private static final List<WeakReference<AppCompatActivity>> live = new ArrayList<>();

    private final OnBackPressedDispatcher backDispatcher =
            new OnBackPressedDispatcher(() -> AppCompatActivity.super.onBackPressed());

    /** Sets the default night mode and recreates the live activities whose night state changes. */
    public static void setDefaultNightMode(int mode) {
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
        if (defaultNightMode == 1 || defaultNightMode == 2) {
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
        for (int i = live.size() - 1; i >= 0; i--) {
            AppCompatActivity activity = live.get(i).get();
            if (activity == null || activity == this) {
                live.remove(i);
            }
        }
        super.onDestroy();
    }

    private int nightBits(android.content.res.Resources resources) {
        return resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private int wantedNightBits() {
        if (defaultNightMode == 2) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        if (defaultNightMode == 1) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return nightBits(getBaseContext().getResources());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }
}
