/*
 * Walks ayat numbers from current to max on a worker thread, calling download for each file not
 * yet on disk and advancing the shared counters after each one. The counters are Ref holders
 * shared with the caller, so it can see how far the loop got. Every UI update is posted to the
 * main thread and first checks whether the executor was shut down, so a cancel silences both
 * progress and the final report. Any IOException ends the loop and reports an error for the surah.
 */
package app.quran.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renlanex.alquran_indonesia.QuranMp3ServiceDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Ref;

/**
 * On the download service's worker thread: fetches every ayat from current.element to max into
 * <filesDir>/<ayat>.mp3, skipping files already there, and reports progress, the end or a failure
 * on the main thread.
 */
public final class DownloadTask implements Runnable {
    public final String qoriId;
    /**
     * The next ayat number to fetch; it advances only after its file exists or has been written.
     */
    public final Ref.IntRef current;
    public final QuranMp3ServiceDownload service;
    /**
     * Counts the files handled in this download, including ones skipped because they were already
     * saved; it may start above 0.
     */
    public final Ref.IntRef completed;
    public final int surah;
    public final int max;

    public DownloadTask(String qoriId, Ref.IntRef current, QuranMp3ServiceDownload service, Ref.IntRef completed, int surah, int max) {
        this.qoriId = qoriId;
        this.current = current;
        this.service = service;
        this.completed = completed;
        this.surah = surah;
        this.max = max;
    }

    @Override
    public void run() {
        // startDownload makes a new executor for each download; cancelDownload shuts it down.
        ExecutorService executor = service.getDownloadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // sp_config's audio_base_url overrides the default base; each file's URL is base + qoriId
        // + "/" + ayat + ".mp3".
        String baseUrl = service.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getString("audio_base_url", "http://cdn.islamic.network/quran/audio/64/");
        // Files already counted plus those left: completed 0, current 1 and max 7 give 7, and
        // after the first file the percent is 1 * 100 / 7 = 14 with integer division.
        int total = completed.element + max - current.element + 1;
        try {
            // Checking isShutdown on each pass makes a cancel stop the loop after at most the file
            // in progress.
            while (current.element <= max && !executor.isShutdown()) {
                File file = new File(service.getFilesDir(), current.element + ".mp3");
                if (!file.exists()) {
                    download(new URL(baseUrl + qoriId + "/" + current.element + ".mp3"), file);
                }
                current.element++;
                completed.element++;
                // Held in a local so each posted lambda reports the value of its own step.
                int percent = completed.element * 100 / total;
                mainHandler.post(() -> {
                    if (!executor.isShutdown()) {
                        service.updateDownloadProgress(percent);
                        QuranMp3ServiceDownload.DownloadListener listener = service.getListener();
                        if (listener != null) {
                            listener.onDownloadProgress(percent);
                        }
                    }
                });
            }
            mainHandler.post(() -> finish(executor, true));
        } catch (IOException e) {
            // A failure on one ayat stops the rest; files already saved stay on disk and are
            // skipped by the exists check on the next try.
            mainHandler.post(() -> finish(executor, false));
        }
    }

    /** On the main thread; after cancelDownload (executor shut down) it reports nothing. */
    private void finish(ExecutorService executor, boolean done) {
        if (executor.isShutdown()) {
            return;
        }
        // Downloading is cleared before either outcome is reported.
        service.setDownloading(false);
        if (done) {
            service.showCompletedNotification(surah);
        } else {
            // On failure the foreground notification is removed; on success
            // showCompletedNotification reports the surah instead.
            service.stopForeground(true);
        }
        QuranMp3ServiceDownload.DownloadListener listener = service.getListener();
        if (listener != null) {
            if (done) {
                listener.onDownloadFinished(surah);
            } else {
                listener.onDownloadError(surah);
            }
        }
    }

    /** Writes a .part file first, so an interrupted transfer never leaves a partial <ayat>.mp3. */
    private void download(URL url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        service.setConnection(connection);
        try {
            // A non-200 answer becomes an IOException, which ends the whole download as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            // renameTo returns false instead of throwing, so its result is turned into an
            // IOException here.
            if (!part.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            // Runs on success and on every failure, so no connection is left open.
            connection.disconnect();
        }
    }
}
