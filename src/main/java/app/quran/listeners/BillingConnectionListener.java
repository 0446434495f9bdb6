package app.quran.listeners;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.b_2.BillingClientStateListener;
import com.android.billingclient.api.b_2.BillingResult;
import com.android.billingclient.api.b_2.ProductDetails;
import com.android.billingclient.api.b_2.ProductDetailsResponseListener;
import com.android.billingclient.api.b_2;

import java.util.List;

/**
 * Starts the premium purchase once the billing client is connected: asks for the subscription and
 * launches its purchase. How the purchase ends goes to the client's purchases listener
 * (ActivityCallback mode 1). When the store cannot be reached, the loading sheet closes with a
 * message.
 */
public final class BillingConnectionListener implements BillingClientStateListener, ProductDetailsResponseListener {
    public final Context context;

    public BillingConnectionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != b_2.BillingResponseCode.OK) {
            ActivityCallback.purchaseNotCompleted(context);
            return;
        }
        BillingManager.billingClient.queryProductDetailsAsync(BillingManager.PREMIUM_PRODUCT_ID, b_2.SUBS, this);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetails) {
        if (result.getResponseCode() != b_2.BillingResponseCode.OK || productDetails.isEmpty()) {
            ActivityCallback.purchaseNotCompleted(context);
            return;
        }
        BillingManager.billingClient.launchBillingFlow((Activity) context, productDetails.get(0));
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
