// Stand-in for androidx.appcompat.app.AppCompatActivity under its shrunk name: y(toolbar) =
// setSupportActionBar, w() = getSupportActionBar, field t = the back dispatcher.
package g;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class h_2 extends AppCompatActivity {
    public final OnBackPressedDispatcher t = getOnBackPressedDispatcher();

    public void y(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a_2 w() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
