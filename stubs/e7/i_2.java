// Stand-in for the update library's context wrapper (shrunk name e7.i_2).
package e7;

import android.content.Context;

public final class i_2 {
    public i_2(Context context) {
    }
}
