// Stand-in for MaterialAlertDialogBuilder (shrunk name j6.b_2): a = settings (o = view, j = cancelable).
package j6;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class b_2 {
    public static class Params {
        public View o;
        public boolean j = true;
        public CharSequence title;
    }

    public final Context context;
    public final Params a = new Params();

    public b_2(Context context) {
        this.context = context;
    }

    public AlertDialog a() {
        AlertDialog dialog = new AlertDialog(context);
        if (a.title != null) {
            dialog.setTitle(a.title);
        }
        dialog.setView(a.o);
        dialog.setCancelable(a.j);
        return dialog;
    }
}
