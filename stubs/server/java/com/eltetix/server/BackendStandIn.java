// Stand-in for the app's HTTP backend: a MockWebServer answering each endpoint from a JSON file in stubs/server/data.
package com.eltetix.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request for /s1/.../sn is answered from the first existing file of data/s1/.../sn.json,
 * data/s2/.../sn.json, ..., data/sn.json, whatever the host; anything else is a 404. The OkGo
 * stand-in sends every request here while the system property eltetix.server holds the base URL.
 */
public class BackendStandIn {
    public static final File DATA = new File("stubs/server/data");

    private final MockWebServer server = new MockWebServer();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();

    /** One request as received: its path and its body as text. */
    public static final class Sent {
        public final String path;
        public final String body;

        Sent(String path, String body) {
            this.path = path;
            this.body = body;
        }

        /** The value of a field of a url-encoded form body, or null. */
        public String param(String name) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) return decode(pair.substring(eq + 1));
            }
            return null;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts on 127.0.0.1, sets eltetix.server and returns the base URL. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(new Sent(request.getRequestUrl().encodedPath(), request.getBody().readUtf8()));
                File file = dataFile(request.getRequestUrl().pathSegments());
                if (file == null) return new MockResponse().setResponseCode(404);
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String baseUrl = "http://127.0.0.1:" + server.getPort();
        System.setProperty("eltetix.server", baseUrl);
        return baseUrl;
    }

    public void shutdown() throws IOException {
        System.clearProperty("eltetix.server");
        server.shutdown();
    }

    /** Every request received so far, oldest first. */
    public List<Sent> requests() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    static File dataFile(List<String> segments) {
        for (int k = 0; k < segments.size(); k++) {
            File file = new File(DATA, String.join("/", segments.subList(k, segments.size())) + ".json");
            if (file.isFile()) return file;
        }
        return null;
    }
}
