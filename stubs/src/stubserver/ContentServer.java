/*
 * Stand-in for the app's content server, for local runs and tests (the real one can't be had).
 * It answers the five addresses of the app's string settings from its own files, read at each
 * request, under a content folder (default stubs/content):
 *   GET /update?appversion=V    the statements of updates/<version>.sql for every version newer than V
 *   GET /messages?msgversion=N  Base64 INSERTs into ddmessages for each line of messages.tsv with seqno > N
 *   GET /audio/<name>.mp3, /divyadesamimg/<ID>.PNG, /namavaliimg/A<n>.jpg   files of those folders
 * Start it from the project root with: java stubs/src/stubserver/ContentServer.java [port] [contentDir]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ContentServer {

    private static final String VERSION = "\\d{1,9}(\\.\\d{1,9})*";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8580;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/content");
        start(port, dir);
        System.out.println("Content server on http://localhost:" + port + "/ serving " + dir.toAbsolutePath());
    }

    /** Binds localhost:port, starts, and returns the server (stop it with server.stop(0)). */
    public static HttpServer start(int port, Path contentDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, contentDir);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    error(exchange, 500, "Server error");
                } catch (IOException ignored) {
                    // the answer had already begun
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path dir) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!ex.getRequestMethod().equals("GET")) {
            error(ex, 405, "Method not allowed");
        } else if (path.equals("/update")) {
            update(ex, dir, query(ex).get("appversion"));
        } else if (path.equals("/messages")) {
            messages(ex, dir, query(ex).get("msgversion"));
        } else if (path.startsWith("/audio/") || path.startsWith("/divyadesamimg/") || path.startsWith("/namavaliimg/")) {
            file(ex, dir, path.substring(1));
        } else {
            error(ex, 404, "Not found");
        }
    }

    // ---- GET /update?appversion=V -------------------------------------------------------------

    private static void update(HttpExchange ex, Path dir, String appVersion) throws IOException {
        if (appVersion == null || !appVersion.matches(VERSION)) {
            error(ex, 400, "appversion must be a dotted number");
            return;
        }
        List<String> versions = new ArrayList<>();
        Path updates = dir.resolve("updates");
        if (Files.isDirectory(updates)) {
            try (Stream<Path> files = Files.list(updates)) {
                files.map(p -> p.getFileName().toString())
                        .filter(n -> n.endsWith(".sql"))
                        .map(n -> n.substring(0, n.length() - 4))
                        .filter(v -> v.matches(VERSION) && compareVersions(v, appVersion) > 0)
                        .forEach(versions::add);
            }
        }
        if (versions.isEmpty()) {
            sendJson(ex, "{\"success\":\"failure\",\"message\":\"No updates\"}");
            return;
        }
        versions.sort(ContentServer::compareVersions);
        String newest = versions.get(versions.size() - 1);
        String releaseDate = null;
        List<String> statements = new ArrayList<>();
        for (String v : versions) {
            releaseDate = LocalDate.now().toString();
            for (String line : Files.readAllLines(updates.resolve(v + ".sql"), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.startsWith("-- releasedate:")) {
                    releaseDate = line.substring("-- releasedate:".length()).trim();
                } else if (!line.isEmpty() && !line.startsWith("--")) {
                    statements.add(line);
                }
            }
        }
        String versionSql = "INSERT INTO dd_version (oldversionid,newversionid,currentversion,releasedate) VALUES ("
                + sqlText(appVersion) + "," + sqlText(newest) + ",'Y'," + sqlText(releaseDate) + ")";
        sendJson(ex, "{\"success\":\"success\",\"message\":" + json("Database updated to version " + newest)
                + ",\"updatesql\":" + jsonArray(statements) + ",\"versionsql\":" + jsonArray(List.of(versionSql)) + "}");
    }

    /** Compares dotted numbers part by part: 5.3.10 > 5.3.9, 5.3 < 5.3.1. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---- GET /messages?msgversion=N -----------------------------------------------------------

    /**
     * messages.tsv: one message a line, tab-separated: seqno, msgrefno, messageheader, messageheaderT,
     * messagesplash, messagesplashT, messageversion, messagedate, messageshow. Lines starting with '#'
     * are comments; "\n" in a field stands for a line break (sent as CRLF, which the app turns into <br>).
     */
    private static void messages(HttpExchange ex, Path dir, String msgVersion) throws IOException {
        if (msgVersion == null || !msgVersion.matches("\\d{1,9}")) {
            error(ex, 400, "msgversion must be a number");
            return;
        }
        int after = Integer.parseInt(msgVersion);
        List<String> data = new ArrayList<>();
        Path file = dir.resolve("messages.tsv");
        List<String> lines = Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length != 9) throw new IOException("messages.tsv: expected 9 fields in: " + line);
            int seqNo = Integer.parseInt(f[0].trim());
            if (seqNo <= after) continue;
            StringBuilder sql = new StringBuilder("INSERT INTO ddmessages (seqno,msgrefno,messageheader,messageheaderT,"
                    + "messagesplash,messagesplashT,messageversion,messagedate,messageshow) VALUES (" + seqNo);
            for (int i = 1; i < 9; i++) {
                String value = f[i].replace("\\n", "\r\n");
                sql.append(',').append(i == 6 ? String.valueOf(Integer.parseInt(value.trim())) : sqlText(value));
            }
            sql.append(')');
            data.add(Base64.getEncoder().encodeToString(sql.toString().getBytes(StandardCharsets.UTF_8)));
        }
        if (data.isEmpty()) {
            sendJson(ex, "{\"msgsuccess\":\"failure\",\"message\":\"No new messages\"}");
        } else {
            sendJson(ex, "{\"msgsuccess\":\"success\",\"messagedata\":" + jsonArray(data) + "}");
        }
    }

    // ---- GET /audio/<name>.mp3, /divyadesamimg/<ID>.PNG, /namavaliimg/A<n>.jpg ----------------

    private static void file(HttpExchange ex, Path dir, String relative) throws IOException {
        int slash = relative.indexOf('/');
        String folder = relative.substring(0, slash), name = relative.substring(slash + 1);
        String type = folder.equals("audio") ? "mp3" : folder.equals("divyadesamimg") ? "PNG" : "jpg";
        Path base = dir.resolve(folder).toAbsolutePath().normalize();
        Path target = base.resolve(name).normalize();
        if (!name.matches("[A-Za-z0-9_-]+\\." + type) || !target.getParent().equals(base) || !Files.isRegularFile(target)) {
            error(ex, 404, "Not found");
            return;
        }
        String mime = type.equals("mp3") ? "audio/mpeg" : type.equals("PNG") ? "image/png" : "image/jpeg";
        send(ex, 200, mime, Files.readAllBytes(target));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String sqlText(String s) {
        return "'" + s.replace("'", "''") + "'";
    }

    /** A JSON string literal; non-ASCII is written as \\uXXXX so any reader charset gets it right. */
    private static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static String jsonArray(List<String> items) {
        List<String> quoted = new ArrayList<>();
        for (String item : items) quoted.add(json(item));
        return "[" + String.join(",", quoted) + "]";
    }

    private static void sendJson(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", (code + " " + text + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
