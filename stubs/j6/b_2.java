// Stand-in for Material Components' MaterialAlertDialogBuilder under its shrunk name: field a holds
// the dialog's settings (o = content view, j = cancelable), a() creates the dialog.
package j6;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class b_2 {
    public static class Params {
        public View o;
        public boolean j = true;
        public CharSequence title;
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemsListener;
    }

    public final Context context;
    public final Params a = new Params();

    public b_2(Context context) {
        this.context = context;
    }

    public AlertDialog a() {
        final AlertDialog dialog = new AlertDialog(context);
        if (a.title != null) {
            dialog.setTitle(a.title);
        }
        if (a.items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, a.items));
            final DialogInterface.OnClickListener listener = a.itemsListener;
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
                dialog.dismiss();
            });
            dialog.setView(list);
        } else if (a.o != null) {
            dialog.setView(a.o);
        }
        dialog.setCancelable(a.j);
        return dialog;
    }
}
