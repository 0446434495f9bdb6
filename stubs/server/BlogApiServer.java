// Stand-in for the Blogger API v3 posts list (GET blogs/<blogId>/posts) that ArticleActivity reads:
// a local HTTP server answering from the bundled blog-posts.json, a page at a time.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers GET /<blogId>/posts?orderBy=published&key=K[&pageToken=T] with
 * {"items":[{title,url,published}], "nextPageToken"}: PAGE_SIZE posts per page, newest first, with
 * a token while more remain. 403 without a key, 400 for an unknown token, 404 for anything else.
 */
public final class BlogApiServer {
    /**
     * maxResults is not read, so each page holds at most five posts; Blogger lets the caller set
     * it.
     */
    public static final int PAGE_SIZE = 5;
    private static HttpServer server;

    /** Serves stubs/server/blog-posts.json of the project directory; port 0 = any free port. */
    public static int start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("user.dir"), "stubs", "server", "blog-posts.json").toString());
    }

    /** Returns the port it listens on (127.0.0.1). */
    public static int start(int port, String dataFile) throws IOException {
        List<JSONObject> posts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                posts.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile, e);
        }
        // orderBy is not read: posts are always sorted newest published first.
        posts.sort(Comparator.comparing((JSONObject post) -> OffsetDateTime.parse(post.optString("published"))).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, posts));
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, List<JSONObject> posts) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String key = query.get("key");
        String token = query.get("pageToken");
        int status;
        String body;
        try {
            // Any blogId serves the same posts; Blogger answers 404 for an unknown blog.
            if (!"GET".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().matches("/[^/]+/posts")) {
                status = 404;
                body = error(status, "Not Found");
            } else if (key == null || key.isEmpty()) {
                status = 403;
                body = error(status, "The request is missing a valid API key.");
            } else if (token != null && !token.matches("[1-9][0-9]{0,8}")) {
                status = 400;
                body = error(status, "Invalid page token.");
            } else {
                // The token is the offset of the next post in the sorted list; Blogger's page
                // tokens are opaque strings.
                int from = token == null ? 0 : Integer.parseInt(token);
                int to = Math.min(from + PAGE_SIZE, posts.size());
                JSONArray items = new JSONArray();
                for (int i = from; i < to; i++) {
                    items.put(posts.get(i));
                }
                JSONObject page = new JSONObject().put("kind", "blogger#postList");
                if (items.length() > 0) {
                    page.put("items", items);
                }
                if (to < posts.size()) {
                    page.put("nextPageToken", String.valueOf(to));
                }
                status = 200;
                body = page.toString();
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)).toString();
    }
}
