package app.quran.listeners;

import shared.SharedComponent;

/**
 * Process-wide static slot. It is null until assigned, and any code can replace it.
 */
public final class GlobalHolder {

    public static SharedComponent instance;
}
