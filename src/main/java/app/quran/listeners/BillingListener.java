package app.quran.listeners;

import android.app.Activity;

import com.android.billingclient.api.b_2.BillingClientStateListener;
import com.android.billingclient.api.b_2.BillingResult;
import com.android.billingclient.api.b_2.Purchase;
import com.android.billingclient.api.b_2.PurchasesResponseListener;
import com.android.billingclient.api.b_2;

import java.util.List;

/**
 * Checks the user's subscription once the billing client is connected: asks for the purchases
 * and saves sp_premium_status/is_premium from the answer. A failed query leaves the saved status
 * as it was.
 */
public final class BillingListener implements BillingClientStateListener, PurchasesResponseListener {
    public final Activity activity;

    public BillingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == b_2.BillingResponseCode.OK) {
            BillingManager.billingClient.queryPurchasesAsync(b_2.SUBS, this);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != b_2.BillingResponseCode.OK) {
            return;
        }
        BillingManager.savePremium(activity, ActivityCallback.hasPremium(purchases));
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
