package app.quran.listeners;

import com.renlanex.alquran_indonesia.QuranMp3ServiceDownload;

/** Posted to the main thread when a download starts; tells the listener, if any, which surah. */
public final class ShowDownloadRunnable implements Runnable {
    public final QuranMp3ServiceDownload service;
    public final int surah;

    public ShowDownloadRunnable(QuranMp3ServiceDownload service, int surah, int mode) {
        this.service = service;
        this.surah = surah;
    }

    @Override
    public void run() {
        QuranMp3ServiceDownload.DownloadListener listener = service.getListener();
        if (listener != null) {
            listener.onDownloadStarted(surah);
        }
    }
}
