package app.quran.listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.b_2.BillingResult;
import com.android.billingclient.api.b_2.Purchase;
import com.android.billingclient.api.b_2.PurchasesUpdatedListener;
import com.android.billingclient.api.b_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.renlanex.alquran_indonesia.R;

import java.util.List;

/**
 * Callbacks an activity hands to a library. mode 1: the billing client's purchases listener; a
 * completed premium purchase makes the user premium, anything else closes the loading sheet and
 * says the purchase did not complete. mode 5: the update-info listener; starts a flexible update
 * when one is available.
 */
public final class ActivityCallback implements PurchasesUpdatedListener, OnSuccessListener<AppUpdateInfo> {
    // Request code of the in-app update flow.
    public static final int UPDATE_REQUEST_CODE = 100;

    public final Context context;
    public final int mode;

    public ActivityCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == b_2.BillingResponseCode.OK && hasPremium(purchases)) {
            BillingManager.savePremium(context, true);
            dismissLoadingSheet();
            Toast.makeText(context, context.getString(R.string.billing_message_premium_active), Toast.LENGTH_LONG).show();
        } else {
            purchaseNotCompleted(context);
        }
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            GlobalHolder.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, (Activity) context, UPDATE_REQUEST_CODE);
        }
    }

    /** Closes the loading sheet and tells the user the purchase did not complete. */
    static void purchaseNotCompleted(Context context) {
        dismissLoadingSheet();
        Toast.makeText(context, context.getString(R.string.billing_message_purchase_not_completed), Toast.LENGTH_LONG).show();
    }

    /** Whether the purchases hold a completed premium subscription. */
    static boolean hasPremium(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(BillingManager.PREMIUM_PRODUCT_ID)) {
                return true;
            }
        }
        return false;
    }

    private static void dismissLoadingSheet() {
        BottomSheetDialog sheet = BillingManager.bottomSheetDialog;
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
