/*
 * Robolectric tests cover the settings screen's dark mode switch and link rows, the premium
 * purchase flow with its saved status, and the ad banner that free users see. Premium status lives
 * in the sp_premium_status preferences under is_premium, and the tests read it directly. The value
 * given to b_2.setPurchaseForTest decides whether a purchase is found; after each test it goes
 * back to null. Opening MainActivity rewrites the saved status from that answer, so building it
 * can turn a seeded value around.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;


import app.quran.listeners.AdManager;
import app.quran.listeners.BillingManager;

import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {

    @After
    public void reset() {
        // Without this, a purchase set in one test would make the following tests premium.
        b_2.setPurchaseForTest(null);
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean premium() {
        // Defaults to false, so a missing entry reads as free.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
    }

    @Test
    public void darkModeSwitchIsSavedAppliedAndBackRelaunchesHome() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.get().findViewById(R.id.settings_menu_option_switch_dark_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch click and an idle loop, the night bit of the configuration's uiMode
        // must be set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // A fresh SettingsActivity reads the saved choice, so the switch starts out checked.
        SettingsActivity reopened = start(SettingsActivity.class);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.settings_menu_option_switch_dark_mode)).isChecked());
        reopened.onBackPressed();
        Intent home = shadowOf(reopened).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Back does more than finish: it starts MainActivity with exactly FLAG_ACTIVITY_CLEAR_TOP
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void linkRowsOpenTheirAddressesAndShareUsesAChooser() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Each pair is a row id and the string resource holding the address that row must open
        // with ACTION_VIEW.
        int[][] rows = {
                {R.id.settings_menu_general_privacy_policy, R.string.settings_url_privacy_policy},
                {R.id.settings_menu_general_terms_of_use, R.string.settings_url_terms_of_use},
                {R.id.settings_menu_follow_us_option_website, R.string.settings_url_website},
                {R.id.settings_menu_follow_us_option_youtube, R.string.settings_url_youtube},
                {R.id.settings_menu_follow_us_option_facebook, R.string.settings_url_facebook},
                {R.id.settings_menu_follow_us_option_instagram, R.string.settings_url_instagram},
                {R.id.settings_menu_follow_us_option_tiktok, R.string.settings_url_tiktok},
                {R.id.settings_menu_follow_us_option_twitter, R.string.settings_url_twitter}};
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent from its own click.
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(settings.getString(row[1]), opened.getDataString());
        }
        settings.findViewById(R.id.settings_menu_general_share_this_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store details query for this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
    }

    @Test
    public void premiumEntryEndsUnpaidAndResumeRewritesTheStatus() {
        // A status saved earlier is replaced by the store's answer (no purchase) on resume.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_premium_status", 0).edit().putBoolean("is_premium", true).commit();
        MainActivity home = start(MainActivity.class);
        // The seeded true reads false as soon as MainActivity opens, because no purchase is set.
        assertFalse(premium());

        home.findViewById(R.id.reading_menu_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.home_menu_premium_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase attempt shows a loading sheet. Once no purchase is reported, the sheet is
        // dismissed, the not-completed toast is shown and the status stays free.
        assertFalse(BillingManager.bottomSheetDialog.isShowing());
        assertEquals(home.getString(R.string.billing_message_purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(premium());

        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(settings.getString(R.string.settings_app_status_free), ((TextView) settings.findViewById(R.id.settings_app_status)).getText().toString());
        // A free user gets no visible manage subscription button.
        assertEquals(View.GONE, settings.findViewById(R.id.settings_btn_manage_subscription).getVisibility());
    }

    @Test
    public void purchaseSetByTestMakesThePremiumStatusLogoAndNoBanner() {
        SettingsActivity free = start(SettingsActivity.class);
        b_2.setPurchaseForTest(BillingManager.PREMIUM_PRODUCT_ID);
        // The free user's hidden button starts the purchase, which the store now completes.
        free.findViewById(R.id.settings_btn_manage_subscription).performClick();
        // Here the purchase completes during the click itself: the loading sheet is already
        // dismissed and premium saved before any looper idling.
        assertFalse(BillingManager.bottomSheetDialog.isShowing());
        assertTrue(premium());

        SettingsActivity settings = start(SettingsActivity.class);
        TextView status = settings.findViewById(R.id.settings_app_status);
        assertEquals(settings.getString(R.string.settings_app_status_premium), status.getText().toString());
        assertEquals(settings.getColor(R.color.color_gold), status.getCurrentTextColor());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.toolbar_premium_logo).getVisibility());
        // Premium screens leave the banner slot empty.
        assertEquals(0, ((FrameLayout) settings.findViewById(R.id.banner_ad_layout)).getChildCount());
        settings.findViewById(R.id.settings_btn_manage_subscription).performClick();
        // For a premium user the same button opens an address that names this package.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("package=" + settings.getPackageName()));

        // The purchases check on the home screen keeps the user premium.
        start(MainActivity.class);
        assertTrue(premium());
    }

    @Test
    public void freeUsersGetTheAdBannerAndShowRunsTheFollowUpAtOnce() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout slot = controller.get().findViewById(R.id.banner_ad_layout);
        // For a free user the slot's first child is a TextView reading "Ad".
        assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText().toString());

        // A one-slot array lets the lambda hand back the activity it was called with.
        Activity[] ranWith = new Activity[1];
        AdManager.nextAd = activity -> ranWith[0] = activity;
        // show runs nextAd synchronously: the assertion right after the call already sees the
        // activity it was given.
        AdManager.instance.show(controller.get());
        assertSame(controller.get(), ranWith[0]);

        // The screen left behind going away takes only its own banner.
        settings.get().finish();
        settings.pause().stop().destroy();
        // Destroying settings leaves the one child in the home slot; only destroying home empties
        // it.
        assertEquals(1, slot.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(0, slot.getChildCount());
    }
}
