// Stand-in for androidx ActionBar over the framework one.
package androidx.appcompat.app;

/**
 * Wraps a framework bar; androidx's ActionBar is abstract instead.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }
}
