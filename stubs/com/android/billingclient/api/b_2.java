// Stand-in for the Play Billing client (shrunk name b_2) and types: unpaid unless a test sets a purchase.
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
    }

    public static final class BillingResult {
        private final int responseCode;

        BillingResult(int responseCode) {
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }

    public static final class ProductDetails {
        final String productId;

        ProductDetails(String productId) {
            this.productId = productId;
        }
    }

    public static final class Purchase {
        public static final class PurchaseState {
            public static final int PURCHASED = 1;
        }

        private final String productId;

        Purchase(String productId) {
            this.productId = productId;
        }

        public List<String> getProducts() {
            return Collections.singletonList(productId);
        }

        public int getPurchaseState() {
            return PurchaseState.PURCHASED;
        }
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult result);

        void onBillingServiceDisconnected();
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetails);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public static final String SUBS = "subs";

    private static String testPurchaseProductId;

    private final PurchasesUpdatedListener purchasesListener;

    public b_2(String unused, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests: the store holds a purchase of this product (null: none). */
    public static void setPurchaseForTest(String productId) {
        testPurchaseProductId = productId;
    }

    /** Connects to the store. */
    public void b(BillingClientStateListener listener) {
        // This succeeds at once, before b returns; the real client reports set-up later and may
        // fail or disconnect.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
    }

    public void queryProductDetailsAsync(String productId, String productType, ProductDetailsResponseListener listener) {
        // Any product id gets details here; the real store returns none for unknown products.
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(new ProductDetails(productId)));
    }

    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails) {
        // The listener is told before launchBillingFlow returns, with a cancel unless the test
        // product matches; the real flow reports after the user acts.
        if (productDetails.productId.equals(testPurchaseProductId)) {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), storePurchases());
        } else {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), storePurchases());
    }

    private static List<Purchase> storePurchases() {
        List<Purchase> purchases = new ArrayList<>();
        if (testPurchaseProductId != null) {
            purchases.add(new Purchase(testPurchaseProductId));
        }
        return purchases;
    }
}
