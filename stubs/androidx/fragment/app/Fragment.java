// Stand-in for androidx Fragment: its FragmentActivity host makes its view and forwards onResume.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Overrides that skip super.onResume() pass unnoticed here; AndroidX throws
     * SuperNotCalledException.
     */
    public void onResume() {
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("not attached");
        }
        return host;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
