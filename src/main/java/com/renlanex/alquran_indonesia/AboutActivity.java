/*
 * Shows the about screen under the shared toolbar and fills in the installed version name, read
 * from the package manager.
 */
package com.renlanex.alquran_indonesia;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the app's name, its version and the credit for the Qur'an text. */
public final class AboutActivity extends BannerActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setup(R.layout.about_activity, getString(R.string.about_toolbar_title));
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this lookup is not expected to fail;
            // if it does, the screen crashes instead of showing a blank version.
            throw new RuntimeException(e);
        }
    }
}
