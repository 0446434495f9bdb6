package app.quran.listeners;

import android.content.Context;

import com.android.billingclient.api.b_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Process-wide billing state: the client built last (on every MainActivity resume and every
 * purchase start) and the loading sheet shown while a purchase runs.
 */
public final class BillingManager {
    public static final BillingManager instance = new BillingManager();

    // The subscription that makes a user premium.
    public static final String PREMIUM_PRODUCT_ID = "premium_subscription";

    public static b_2 billingClient;
    public static BottomSheetDialog bottomSheetDialog;

    /** Ends the connection of the client built last. */
    public final void release() {
        b_2 client = billingClient;
        if (client != null) {
            client.endConnection();
        }
    }

    /** Saves the premium status that every screen reads. */
    static void savePremium(Context context, boolean isPremium) {
        context.getSharedPreferences("sp_premium_status", 0).edit().putBoolean("is_premium", isPremium).apply();
    }
}
