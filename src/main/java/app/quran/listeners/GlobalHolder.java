package app.quran.listeners;

/**
 * Process-wide static slot. It is null until assigned, and any code can replace it.
 */
public final class GlobalHolder {

    public static e7.b_2 instance;
}
