// Stand-in for androidx.activity.OnBackPressedDispatcher (shrunk twin: b() = onBackPressed()):
// runs the fallback it was made with, which is the activity's framework back handling.
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void onBackPressed() {
        fallback.run();
    }

    public void b() {
        onBackPressed();
    }
}
