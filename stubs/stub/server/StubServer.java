package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on this
 * machine that answers each request path with the file of that path under a data folder
 * (/api/user/login -> DATA/api/user/login.json; a path naming a file as it is, such as a
 * picture or a document, gets that file). A path with no file gets an error body in the app's
 * shape, {"code":404,"msg":"..."}. Each request's method, path, parameters (query and form
 * body) and token header are logged to stdout.
 *
 * Run: java stub.server.StubServer PORT DATA_DIR; from a test: StubServer.start(0, dir) ... stop().
 */
public class StubServer {

    private final HttpServer mServer;
    private final File mDataDir;

    private StubServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) answering from dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer server = new StubServer(port, dataDir);
        server.mServer.start();
        System.out.println("StubServer on http://127.0.0.1:" + server.getPort() + " serving " + dataDir.getAbsolutePath());
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] requestBody = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                ? URLDecoder.decode(new String(requestBody, StandardCharsets.UTF_8), "UTF-8")
                : requestBody.length > 0 ? "(" + contentType + ", " + requestBody.length + " bytes)" : "";
        String token = exchange.getRequestHeaders().getFirst("token");
        System.out.println("StubServer " + exchange.getRequestMethod() + " " + path
                + (query == null ? "" : " query: " + query) + (form.isEmpty() ? "" : " body: " + form)
                + (token == null ? "" : " token: " + token));

        File file = new File(mDataDir, path + ".json");
        if (!file.isFile()) {
            file = new File(mDataDir, path);
        }
        boolean inside = file.getCanonicalPath().startsWith(mDataDir.getCanonicalPath() + File.separator);
        if (inside && file.isFile()) {
            String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                    : URLConnection.guessContentTypeFromName(file.getName());
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else {
            String error = "{\"code\":404,\"msg\":\"no data for " + path.replace("\"", "") + "\"}";
            send(exchange, 404, "application/json; charset=utf-8", error.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer PORT DATA_DIR");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), new File(args[1]));
    }
}
