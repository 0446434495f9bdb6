package app.quran.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.R;
import com.renlanex.alquran_indonesia.SettingsActivity;

/**
 * Rows and button of the Settings screen. 0: the store's subscription page (premium users' manage
 * button), 1: starts the premium purchase (the button free users get, hidden), 2: privacy policy,
 * 3: terms of use, 4: shares the app's store link, 5 to 10: website, YouTube, Facebook, Instagram,
 * TikTok, Twitter.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity settingsActivity, int mode) {
        this.activity = settingsActivity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_manage_subscription,
                        BillingManager.PREMIUM_PRODUCT_ID, settingsActivity.getPackageName()));
                return;
            case 1: {
                // The same start as the menu's Premium entry: a loading sheet, a new billing client
                // and its connection.
                View loadingView = View.inflate(settingsActivity, R.layout.view_dialog_loading, null);
                BottomSheetDialog loadingDialog = new BottomSheetDialog(settingsActivity);
                BillingManager.bottomSheetDialog = loadingDialog;
                loadingDialog.u = true;
                loadingDialog.setContentView(loadingView);
                loadingDialog.show();
                com.android.billingclient.api.b_2 billingClient = new com.android.billingclient.api.b_2(null, true, settingsActivity, new ActivityCallback(settingsActivity, 1));
                BillingManager.billingClient = billingClient;
                billingClient.b(new BillingConnectionListener(settingsActivity));
                return;
            }
            case 2:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_privacy_policy));
                return;
            case 3:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_terms_of_use));
                return;
            case 4: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, settingsActivity.getString(R.string.settings_share_text,
                        settingsActivity.getString(R.string.app_name), settingsActivity.getPackageName()));
                settingsActivity.startActivity(Intent.createChooser(intent, settingsActivity.getString(R.string.settings_share_chooser_title)));
                return;
            }
            case 5:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_website));
                return;
            case 6:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_youtube));
                return;
            case 7:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_facebook));
                return;
            case 8:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_instagram));
                return;
            case 9:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_tiktok));
                return;
            default:
                settingsActivity.openUrl(settingsActivity.getString(R.string.settings_url_twitter));
                return;
        }
    }
}
