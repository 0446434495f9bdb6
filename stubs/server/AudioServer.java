// Stand-in for the Qur'an audio CDN (<base><qori_id>/<ayat>.mp3) that QuranMp3Service streams from
// and DownloadTask downloads from: a local HTTP server answering with a generated short audio file.
package server;

import app.quran.listeners.QuranData;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers GET /<qori>/<ayat>.mp3 for the qori ids of QuranData.qoriIds and ayat 1..6236 with a
 * quarter second 440 Hz tone (8 kHz, 8-bit mono WAV); 404 for anything else.
 */
public final class AudioServer {
    private static final Pattern PATH = Pattern.compile("/([^/]+)/([0-9]{1,4})\\.mp3");
    private static HttpServer server;

    /** Listens on 127.0.0.1; port 0 = any free port. Returns the port it listens on. */
    public static int start(int port) throws IOException {
        byte[] audio = tone();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, audio));
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, byte[] audio) throws IOException {
        Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
        boolean found = "GET".equals(exchange.getRequestMethod()) && matcher.matches()
                && Arrays.asList(QuranData.qoriIds).contains(matcher.group(1))
                && Integer.parseInt(matcher.group(2)) >= 1 && Integer.parseInt(matcher.group(2)) <= 6236;
        byte[] body = found ? audio : "Not Found".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", found ? "audio/wav" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] tone() {
        int rate = 8000;
        int samples = rate / 4;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        // fmt chunk: PCM, 1 channel, rate, byte rate, block align 1, 8 bits per sample
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }
}
