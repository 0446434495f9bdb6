/*
 * Hosts the app's main tabbed screen: a ViewPager2 page per entry of the main_tab_title array,
 * linked to a TabLayout that shows those titles. onCreate can also forward a "target" intent extra
 * to the Quran reading or MP3 screen. For non-premium users it starts the ads SDK and banner, and
 * for all users it registers for in-app update checks. Back presses step back one page at a time
 * and on the first page open an exit dialog instead of closing. onResume builds a new billing
 * client on each resume, and onDestroy releases the ads, billing and update listener that onCreate
 * and onResume set up.
 */
package com.renlanex.alquran_indonesia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.quran.listeners.ActivityCallback;
import app.quran.listeners.AdInitListener;
import app.quran.listeners.AdManager;
import app.quran.listeners.BackgroundTask;
import app.quran.listeners.BillingListener;
import app.quran.listeners.BillingManager;
import app.quran.listeners.DialogClickListener;
import app.quran.listeners.GlobalHolder;
import app.quran.listeners.UpdateDownloadedListener;

import tabs.TabTitleStrategy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ImageView premiumLogo;
    public ViewPager2 viewPager;
    public UpdateDownloadedListener updateListener;

    /**
     * Feeds ViewPager2 one fragment per title, passing only the page position. The titles array
     * fixes the page count, and the tab labels come from the same array through TabTitleStrategy.
     */
    public static final class MainPagerAdapter extends FragmentStateAdapter {
        public final String[] titles;

        public MainPagerAdapter(FragmentActivity appCompatActivity, String[] strArr) {
            super(appCompatActivity);
            titles = strArr;
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public androidx.fragment.app.Fragment createFragment(int position) {
            // FragmentStateAdapter calls this lazily as pages are needed and saves the state of
            // fragments that scroll out of view.
            return app.quran.listeners.ReadingSheetFragment.Companion.newInstance(position);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        View findViewById = findViewById(R.id.toolbar_premium_logo);
        premiumLogo = (ImageView) findViewById;
        String[] stringArray = getResources().getStringArray(R.array.main_tab_title);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, stringArray);
        View findViewById2 = findViewById(R.id.main_view_pager);
        ViewPager2 viewPager2 = (ViewPager2) findViewById2;
        viewPager = viewPager2;
        // The adapter must be set before the mediator attaches, or attach() throws.
        viewPager2.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tab_layout);
        TabTitleStrategy tabTitleStrategy = new TabTitleStrategy(stringArray);
        // Attach the tab layout to the view pager
        new TabLayoutMediator(tabLayout, viewPager, tabTitleStrategy).attach();
        // The forward to another screen is started in addition to the rest of onCreate, so the
        // tabs, ads and update check below still run.
        String stringExtra = getIntent().getStringExtra("target");
        if (stringExtra != null) {
            // The hash comparison only narrows the branch; each branch also calls equals, so
            // nothing is forwarded for any other target value.
            int hashCode = stringExtra.hashCode();
            if (hashCode != -2058168757) {
                if (hashCode == 1480953596 && stringExtra.equals("activity_quran_mp3")) {
                    // Both extras are passed on without checks: a missing surah_number becomes 0
                    // and a missing next_target stays null.
                    String stringExtra2 = getIntent().getStringExtra("next_target");
                    int intExtra = getIntent().getIntExtra("surah_number", 0);
                    Intent intent = new Intent(this, QuranMp3Activity.class);
                    intent.putExtra("next_target", stringExtra2);
                    intent.putExtra("surah_number", intExtra);
                    // FLAG_ACTIVITY_CLEAR_TOP: an existing instance of the target is
                    // reused, with the activities above it cleared, instead of stacking a new
                    // copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (stringExtra.equals("activity_quran")) {
                int intExtra2 = getIntent().getIntExtra("surah_number", 0);
                int intExtra3 = getIntent().getIntExtra("ayat_number", 0);
                // A missing or zero surah_number leaves the user on the tabs. Example: target
                // "activity_quran" with surah 2 and ayat 255 opens QuranReadActivity with key
                // "SURAH", 2 and 255, while ayat falls back to 0 if absent.
                if (intExtra2 > 0) {
                    Intent intent2 = new Intent(this, QuranReadActivity.class);
                    intent2.putExtra("key", "SURAH");
                    intent2.putExtra("surah_number", intExtra2);
                    intent2.putExtra("ayat_number", intExtra3);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                }
            }
        }
        // A missing premium flag counts as not premium, so ads are set up by default.
        if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
            AdManager.AdsController adsController = AdManager.instance;
            View findViewById3 = findViewById(R.id.banner_ad_layout);
            // The banner is prepared before MobileAds.initialize and loaded after it, and further
            // ads are preloaded through preloadAds.
            adsController.prepareBanner(this, (FrameLayout) findViewById3);

            // Initialize the Mobile Ads SDK
            AdInitListener adInitListener = AdInitListener.instance;
            MobileAds.initialize(this, adInitListener);

            AdManager.AdsController adsController2 = AdManager.instance;
            View findViewById4 = findViewById(R.id.banner_ad_layout);
            adsController2.loadBanner(this, (FrameLayout) findViewById4);
            adsController2.preloadAds(this);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new BackgroundTask(this, 0));
            // shutdown lets the already submitted BackgroundTask finish but accepts no new work,
            // so the single worker thread ends after that task.
            executor.shutdown();
        }
        // Register for in-app updates and check for one
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        // The manager is kept in a static holder, and the listener in a field, so onDestroy can
        // unregister that same listener instance.
        GlobalHolder.appUpdateManager = updateManager;
        updateManager.registerListener(updateListener = new UpdateDownloadedListener(this));
        Task<AppUpdateInfo> appUpdateInfoTask = GlobalHolder.appUpdateManager.getAppUpdateInfo();
        // The update info arrives asynchronously; the success callback is delivered on the main
        // thread, and a failed task calls nothing here.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ActivityCallback(this, 5));
    }

    @Override
    public void onBackPressed() {
        ViewPager2 viewPager2 = viewPager;
        // From any page after the first, back moves one page left instead of leaving the activity.
        if (viewPager2.getCurrentItem() > 0) {
            ViewPager2 viewPager22 = viewPager;
            viewPager22.setCurrentItem(viewPager22.getCurrentItem() - 1);
        } else {
            View inflate = View.inflate(this, R.layout.view_dialog_general, null);
            TextView textView = (MaterialTextView) inflate.findViewById(R.id.dialog_title);
            TextView textView2 = (MaterialTextView) inflate.findViewById(R.id.dialog_message);
            // The dialog text depends on the stored review flag, which defaults to false, so the
            // review wording is shown until that flag is saved as true.
            if (isAlreadyReviewed()) {
                textView.setText(getString(R.string.main_dialog_close_app_title));
                textView2.setText(getString(R.string.main_dialog_close_app_message));
            } else {
                textView.setText(getString(R.string.main_dialog_close_app_title_review));
                textView2.setText(getString(R.string.main_dialog_close_app_message_review));
            }
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.dialog_banner_ad);
            AdManager.AdsController adsController = AdManager.instance;
            // The shared banner view is placed in the dialog only when AdManager already holds
            // one. The frame is emptied first so it holds just that banner.
            if (AdManager.bannerView != null) {
                frameLayout.removeAllViews();
                frameLayout.addView(AdManager.bannerView);
            }
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setView(inflate);
            // Being non-cancelable, the dialog ignores back presses and outside taps, so it closes
            // only through the two buttons set up below.
            dialogBuilder.setCancelable(false);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            Button button = (MaterialButton) inflate.findViewById(R.id.dialog_btn_positive);
            Button button2 = (MaterialButton) inflate.findViewById(R.id.dialog_btn_negative);
            button.setText(getString(R.string.btn_yes));
            button2.setText(getString(R.string.btn_no));
            // Both buttons get the same frame, dialog and activity and differ only in the integer
            // passed last.
            button.setOnClickListener(new DialogClickListener(frameLayout, dialog, this, 0));
            button2.setOnClickListener(new DialogClickListener(frameLayout, dialog, this, 1));
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            AdManager.instance.resumeAds();
            ImageView imageView = premiumLogo;
            imageView.setVisibility(getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false) ? 0 : 8);

            // A new client is created and stored in the static BillingManager.billingClient on
            // every resume, replacing the earlier reference. Its b method is then called with a
            // BillingListener for this activity.
            ActivityCallback purchasesListener = new ActivityCallback(this, 1);
            BillingManager.billingClient = new com.android.billingclient.api.b_2(null, true, this, purchasesListener);
            BillingManager.billingClient.b(new BillingListener(this));
        } catch (Throwable thrown) {
            // Any throwable from this block, checked or not, leaves unchanged through
            // rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onDestroy() {
        AdManager.instance.destroyAds();
        BillingManager.instance.release();
        // This uses the static manager and the listener saved in onCreate, so it depends on
        // onCreate having run for this instance.
        GlobalHolder.appUpdateManager.unregisterListener(updateListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.instance.pauseAds();
        super.onPause();
    }

    public final boolean isAlreadyReviewed() {
        return getSharedPreferences("sp_reviewed", 0).getBoolean("already_reviewed", false);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure removes the cast at runtime, so the original throwable is thrown, and callers
        // need no throws clause.
        throw (T) thrown;
    }
}
