// Stand-in for AppCompatActivity (shrunk name g.h_2): y = setSupportActionBar, w() = action bar, t = back.
package g;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class h_2 extends AppCompatActivity {
    public final OnBackPressedDispatcher t = getOnBackPressedDispatcher();

    public void y(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a_2 w() {
        return getSupportActionBar();
    }
}
