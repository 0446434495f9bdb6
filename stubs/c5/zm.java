// Stand-in for the ad SDK's settings manager (shrunk name c5.zm): the process-wide start-up state
// that MainActivity's inlined SDK start-up drives. No ad network: start-up finishes on the main
// thread at once and tells the queued listeners.
package c5;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class zm {
    private static zm instance;

    /** Listeners waiting for start-up to finish. */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    /** Lock for the start-up state. */
    public final Object b = new Object();
    /** The SDK service, made by d(context). */
    public Client c;
    /** Start-up in progress. */
    public boolean d;
    /** Start-up finished. */
    public boolean e;
    /** Request configuration. */
    public final Object f = new Object();
    /** Status reported when start-up is unavailable for the session. */
    public o90 g;

    public static synchronized zm a() {
        if (instance == null) {
            instance = new zm();
        }
        return instance;
    }

    /** The SDK version. */
    public String b() {
        return "22.6.0";
    }

    /** The start-up status. */
    public o90 c() {
        return g != null ? g : new o90(this);
    }

    /** Makes the SDK service if there is none yet. */
    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    /** The SDK service: e3 registers the start-up callback, b() starts up. */
    public static final class Client {
        private ym callback;

        public void e3(ym callback) {
            this.callback = callback;
        }

        public void B1(dw adapterCreator) {
        }

        public void b() {
            ym started = callback;
            if (started != null) {
                h30.b.post(started::a);
            }
        }

        public void j2(String appId, a5.b_2<?> context) {
        }
    }
}
