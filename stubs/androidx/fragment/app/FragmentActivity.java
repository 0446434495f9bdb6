// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments in its views.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    /** Makes the fragment's view in container. */
    public void hostFragment(Fragment fragment, ViewGroup container) {
        fragment.host = this;
        fragments.add(fragment);
        View view = fragment.onCreateView(getLayoutInflater(), container, null);
        fragment.view = view;
        // A null view from onCreateView makes addView throw here; AndroidX just adds no view.
        container.addView(view);
        fragment.onViewCreated(view, null);
        if (resumed) {
            fragment.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
