// Stand-in for androidx.appcompat.app.ActionBar under its shrunk name: r(title) = setTitle,
// m(showUp) = setDisplayHomeAsUpEnabled.
package g;

import androidx.appcompat.app.ActionBar;

public class a_2 extends ActionBar {
    a_2(android.app.ActionBar bar) {
        super(bar);
    }

    public void r(CharSequence title) {
        setTitle(title);
    }

    public void m(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
