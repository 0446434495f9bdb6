/*
 * Runs one item of a bottom-sheet menu, chosen by the menuAction fixed at construction. Every
 * branch first dismisses the sheet and then needs the fragment's stored activity; if that is
 * unset, an exception naming "context" is thrown after the sheet is already closed. Action 0 opens
 * SettingsActivity, 2 opens DoaActivity, and any other value except 1 opens WebviewActivity with a
 * title and URL taken from string resources. Action 1 shows a loading sheet and sets up a billing
 * connection, keeping both objects in BillingManager's static fields.
 */
package app.quran.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.DoaActivity;
import com.renlanex.alquran_indonesia.R;
import com.renlanex.alquran_indonesia.SettingsActivity;
import com.renlanex.alquran_indonesia.WebviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SheetMenuClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheetDialog;
    public final ReadingSheetFragment owner;
    /**
     * 0, 1 and 2 pick fixed actions; any other value, negative ones included, falls to the web
     * view branch.
     */
    public final int menuAction;

    public SheetMenuClickListener(BottomSheetDialog sheetDialog, ReadingSheetFragment owner, int menuAction) {
        this.menuAction = menuAction;
        this.sheetDialog = sheetDialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (menuAction) {
            case 0: {
                BottomSheetDialog dialog = sheetDialog;
                ReadingSheetFragment fragment = owner;
                Intrinsics.checkNotNullParameter(dialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismissing comes before the context check, so the menu closes even when the
                // branch then throws.
                dialog.dismiss();
                Activity context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // FLAG_ACTIVITY_CLEAR_TOP: if SettingsActivity is already in
                // the task, the activities above it are closed instead of a second copy being
                // stacked. The other branches use the same flag.
                Intent intent = new Intent(context, SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                return;
            }
            // This action starts no activity here; it shows a loading sheet and hands further work
            // to the listeners it creates.
            case 1: {
                BottomSheetDialog dialog = sheetDialog;
                ReadingSheetFragment fragment = owner;
                Intrinsics.checkNotNullParameter(dialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                Activity context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The loading sheet is built from a layout with no parent and stored in
                // BillingManager.bottomSheetDialog before it is shown, so it stays reachable
                // through that static field after this method returns.
                View loadingView = View.inflate(context, R.layout.view_dialog_loading, null);
                BottomSheetDialog loadingDialog = new BottomSheetDialog(context);
                BillingManager.bottomSheetDialog = loadingDialog;
                loadingDialog.setDismissWithAnimation(true);
                loadingDialog.setContentView(loadingView);
                // The field is read back and shown; it holds the dialog just assigned.
                Dialog storedDialog = BillingManager.bottomSheetDialog;
                if (storedDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
                storedDialog.show();
                // The ActivityCallback gets the activity and 1, and is passed with the context
                // into the object stored as BillingManager.billingClient; that object is then
                // given a BillingConnectionListener for the same activity.
                ActivityCallback activityCallback = new ActivityCallback(context, 1);
                com.android.billingclient.api.b_2 billingClient = new com.android.billingclient.api.b_2(null, true, context, activityCallback);
                BillingManager.billingClient = billingClient;
                billingClient.b(new BillingConnectionListener(context));
                return;
            }
            case 2: {
                BottomSheetDialog dialog = sheetDialog;
                ReadingSheetFragment fragment = owner;
                Intrinsics.checkNotNullParameter(dialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                Activity context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent = new Intent(context, DoaActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                return;
            }
            default: {
                BottomSheetDialog dialog = sheetDialog;
                ReadingSheetFragment fragment = owner;
                Intrinsics.checkNotNullParameter(dialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                Activity context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The title and URL are read from string resources, and the stored activity is
                // checked again before each use, with each check throwing if it is unset.
                String title = context.getString(R.string.webview_toolbar_title_video);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…view_toolbar_title_video)");
                Activity urlContext = fragment.context;
                if (urlContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String url = urlContext.getString(R.string.renlanex_youtube_video_url);
                Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.stri…imidia_youtube_video_url)");
                Activity intentContext = fragment.context;
                if (intentContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent = new Intent(intentContext, WebviewActivity.class).putExtra("title", title).putExtra("url", url).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
