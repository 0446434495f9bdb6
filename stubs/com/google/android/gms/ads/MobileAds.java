// Stand-in for the ad SDK's MobileAds.initialize: the same start-up as MainActivity's inlined code
// (c5.zm), safe from any thread; the listener is told on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import c5.h30;
import c5.ym;
import c5.zm;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        zm manager = zm.a();
        synchronized (manager.b) {
            if (manager.e) {
                h30.b.post(new e2.p_2(manager, listener));
                return;
            }
            manager.a.add(listener);
            if (manager.d) {
                return;
            }
            manager.d = true;
            manager.d(context);
            manager.c.e3(new ym(manager));
            manager.c.b();
        }
    }
}
