/*
 * One listener class serves several Settings rows, and the mode chosen for each row at
 * construction picks the action. Modes 0 and 1 deal with the subscription through BillingManager,
 * and mode 4 opens the share chooser. Every other mode opens the string resource URLS[mode]
 * through the activity's openUrl.
 */
package app.quran.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.R;
import com.renlanex.alquran_indonesia.SettingsActivity;

/**
 * Rows and button of the Settings screen. 0: the store's subscription page, 1: starts the premium
 * purchase, 4: shares the app's store link, others: the page of URLS[mode].
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Indexed by mode. Entries 0, 1 and 4 are never read because those modes have their own cases.
     * A mode above 10 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] URLS = {0, 0, R.string.settings_url_privacy_policy, R.string.settings_url_terms_of_use, 0,
            R.string.settings_url_website, R.string.settings_url_youtube, R.string.settings_url_facebook,
            R.string.settings_url_instagram, R.string.settings_url_tiktok, R.string.settings_url_twitter};
    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity settingsActivity, int mode) {
        this.activity = settingsActivity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The format string gets the product id and the package name as its two arguments.
                activity.openUrl(activity.getString(R.string.settings_url_manage_subscription,
                        BillingManager.PREMIUM_PRODUCT_ID, activity.getPackageName()));
                return;
            case 1: {
                // As the menu's Premium entry: a loading sheet, a new billing client and its connection.
                View loadingView = View.inflate(activity, R.layout.view_dialog_loading, null);
                BottomSheetDialog loadingDialog = new BottomSheetDialog(activity);
                // Kept in BillingManager's static field, together with the client below, so code
                // outside this listener can reach them later.
                BillingManager.bottomSheetDialog = loadingDialog;
                loadingDialog.setDismissWithAnimation(true);
                loadingDialog.setContentView(loadingView);
                loadingDialog.show();
                com.android.billingclient.api.b_2 billingClient = new com.android.billingclient.api.b_2(null, true, activity, new ActivityCallback(activity, 1));
                BillingManager.billingClient = billingClient;
                billingClient.b(new BillingConnectionListener(activity));
                return;
            }
            case 4: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is formatted with the app name and the package name.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.settings_share_text,
                        activity.getString(R.string.app_name), activity.getPackageName()));
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_share_chooser_title)));
                return;
            }
            default:
                // Modes 2, 3 and 5 to 10 end up here.
                activity.openUrl(activity.getString(URLS[this.mode]));
        }
    }
}
