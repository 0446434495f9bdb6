// Stand-in for androidx.core.content.res.ResourcesCompat under its shrunk name: a = its
// thread-local scratch TypedValue.
package e0;

import android.util.TypedValue;

public final class g_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private g_2() {
    }
}
