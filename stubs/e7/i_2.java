// Stand-in for the in-app update library's context wrapper (shrunk name e7.i_2).
package e7;

import android.content.Context;

public final class i_2 {
    public final Context a;

    public i_2(Context context) {
        a = context;
    }
}
