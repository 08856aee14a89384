/*
 * Binds to port 0 so the system picks a free port, which url() then reports; the single context at
 * "/" catches every path. answer() replaces the status and handler for the requests that follow,
 * and close() stops the server with no delay.
 */
package testsupport;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** An HTTP server on 127.0.0.1 that records each request and answers through a handler. */
public final class RecordingServer implements AutoCloseable {
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String contentType;
        public final String body;

        Request(String method, String path, String query, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    /**
     * Volatile because tests set it through answer() while the server's own thread reads it; until
     * answer() is called, each request gets 200 with "{}".
     */
    private volatile Function<Request, String> handler = request -> "{}";
    private volatile int status = 200;

    public RecordingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The request is recorded before the handler runs, so it appears in requests even if
            // the handler throws.
            requests.add(request);
            byte[] answer = handler.apply(request).getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 answer, not its char count, so
            // answers with non-ASCII text are not cut short.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public RecordingServer answer(int status, Function<Request, String> handler) {
        this.status = status;
        this.handler = handler;
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
