// Stand-in for the ad SDK's start-up status; there are no adapters to report.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
