// Stand-in for the Play Billing client (shrunk name b_2). No store: it answers unpaid. A purchase
// flow ends with USER_CANCELED and the purchases query returns none, unless a test's own call
// (setPurchaseForTest) makes the store hold a purchase. Answers come at once on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
    }

    public static final String SUBS = "subs";

    private static String testPurchaseProductId;

    private final PurchasesUpdatedListener purchasesListener;
    private boolean connected;

    public b_2(String unused, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests: the store holds a purchase of this product (null: none). */
    public static void setPurchaseForTest(String productId) {
        testPurchaseProductId = productId;
    }

    /** Connects to the store. */
    public void b(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetailsAsync(String productId, String productType, ProductDetailsResponseListener listener) {
        if (!connected) {
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), Collections.emptyList());
            return;
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(new ProductDetails(productId)));
    }

    /** Shows the purchase screen; its end goes to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails) {
        if (!connected) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (productDetails.getProductId().equals(testPurchaseProductId)) {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), storePurchases());
        } else {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!connected) {
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), Collections.emptyList());
            return;
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), storePurchases());
    }

    private static List<Purchase> storePurchases() {
        List<Purchase> purchases = new ArrayList<>();
        if (testPurchaseProductId != null) {
            purchases.add(new Purchase(testPurchaseProductId, Purchase.PurchaseState.PURCHASED));
        }
        return purchases;
    }
}
