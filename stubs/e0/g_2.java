// Stand-in for ResourcesCompat (shrunk name e0.g_2): a = its thread-local scratch TypedValue.
package e0;

import android.util.TypedValue;

public final class g_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
