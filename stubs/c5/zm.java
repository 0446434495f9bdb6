// Stand-in for the ad SDK's settings manager (shrunk name c5.zm): the process-wide start-up state.
package c5;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class zm {
    private static zm instance;

    /** a = queued listeners, b = lock, c = SDK service, d = starting, e = started, f = request settings,
     * g = status when start-up is unavailable. */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e;
    public final Object f = new Object();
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

    public o90 c() {
        return g != null ? g : new o90(this);
    }

    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    /** The SDK service: e3 registers the start-up callback, b() starts up at once. */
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
