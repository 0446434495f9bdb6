// Stand-in for the ad SDK's posted start-up report (shrunk name e2.p_2): tells the listener the status.
package e2;

import c5.zm;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class p_2 implements Runnable {
    private final zm manager;
    private final OnInitializationCompleteListener listener;

    public p_2(zm manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.c());
    }
}
