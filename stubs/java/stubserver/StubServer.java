/*
 * Stand-in server for the app's web API (ApiEndPoint.MAIN_URL, path /app/) and its sticker store
 * (http://stickers-api.example/wastickers_1/, reached through the JVM's HTTP proxy settings), which
 * can't be had here. It answers from its requests and from its data in stubs/api: settings.properties
 * and one folder a sticker pack. Users live in memory while it runs.
 * Alone: java -cp <classes and gson> stubserver.StubServer PORT
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request in handle by method, path and the r query parameter, and answers with JSON
 * built by Gson; an unmatched request gets 404 and a RuntimeException gets 500 with its text. A
 * client must first GET api/initial, whose settings carry a token made anew at each start, because
 * sign-up and log-in refuse any form without that token. Sign-up and log-in read a URL-encoded
 * body and share the usersByEmail map keyed by email, and their answers leave out the password. A
 * multipart POST under /app/ is echoed back as its fields and the file's key, name and byte count.
 * The store list is built from the pack folders on each call, and their images are served as PNG.
 */
public class StubServer {
    private static final File DATA = new File("stubs/api");
    private static final File PACKS = new File(DATA, "packs");
    private static final String STORE = "/wastickers_1/";
    private static final String ASSETS = STORE + "package/assets/";

    private final String token = UUID.randomUUID().toString();
    private final Map<String, Map<String, Object>> usersByEmail = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Runs the server in this process until stop(). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on 127.0.0.1:" + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String r = String.valueOf(query.get("r"));
        File asset = method.equals("GET") && path.startsWith(ASSETS) ? asset(path.substring(ASSETS.length())) : null;
        if (method.equals("GET") && path.equals("/app/index.php") && r.equals("api/initial")) {
            json(exchange, Collections.singletonMap("settings", Collections.singletonList(settings())));
        } else if (method.equals("POST") && path.equals("/app/index.php") && r.equals("api/user")) {
            json(exchange, userAnswer(signUp(form(new String(body, StandardCharsets.UTF_8)))));
        } else if (method.equals("POST") && path.equals("/app/index.php") && r.equals("api/checkuser")) {
            json(exchange, userAnswer(logIn(form(new String(body, StandardCharsets.UTF_8)))));
        } else if (method.equals("POST") && path.startsWith("/app/") && contentType.startsWith("multipart/form-data")) {
            json(exchange, upload(body, contentType.substring(contentType.indexOf("boundary=") + 9)));
        } else if (method.equals("GET") && path.equals(STORE + "index.php") && r.equals("api")) {
            json(exchange, Collections.singletonMap("list", packs()));
        } else if (asset != null) {
            send(exchange, 200, "image/png", Files.readAllBytes(asset.toPath()));
        } else {
            send(exchange, 404, "text/plain", ("Not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> settings() throws IOException {
        Map<String, Object> settings = new LinkedHashMap<>();
        for (Map.Entry<Object, Object> entry : load(new File(DATA, "settings.properties")).entrySet()) {
            settings.put((String) entry.getKey(), entry.getValue());
        }
        settings.put("app_token", token);
        return settings;
    }

    private Map<String, Object> signUp(Map<String, String> fields) {
        String refusal = refusal(fields, "username", "email", "password");
        if (refusal != null) {
            return status(0, refusal);
        }
        Map<String, Object> user = status(1, "Signed up.");
        user.put("id", usersByEmail.size() + 1);
        user.put("username", fields.get("username"));
        user.put("email", fields.get("email"));
        user.put("password", fields.get("password"));
        user.put("reference", fields.get("reference"));
        if (usersByEmail.putIfAbsent(fields.get("email"), user) != null) {
            return status(0, "This email is registered already.");
        }
        return user;
    }

    private Map<String, Object> logIn(Map<String, String> fields) {
        String refusal = refusal(fields, "email", "password");
        if (refusal != null) {
            return status(0, refusal);
        }
        Map<String, Object> user = usersByEmail.get(fields.get("email"));
        if (user == null) {
            return status(0, "No user is registered with this email.");
        }
        if (!user.get("password").equals(fields.get("password"))) {
            return status(0, "Wrong password.");
        }
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.put("message", "Logged in.");
        return answer;
    }

    /** Why the request is refused: a token that isn't this server's, or an empty field; else null. */
    private String refusal(Map<String, String> fields, String... required) {
        if (!token.equals(fields.get("token"))) {
            return "Invalid token.";
        }
        for (String name : required) {
            if (fields.get(name) == null || fields.get(name).isEmpty()) {
                return "The " + name + " is empty.";
            }
        }
        return null;
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> userAnswer(Map<String, Object> user) {
        Map<String, Object> shown = new LinkedHashMap<>(user);
        shown.remove("password");
        return Collections.singletonMap("user", Collections.singletonList(shown));
    }

    /** The fields, and the file's key, name and byte count, as they arrived in the multipart body. */
    private static Map<String, Object> upload(byte[] body, String boundary) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, String> fields = new LinkedHashMap<>();
        answer.put("fields", fields);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(part);
            if (headersEnd < 0 || !matcher.find() || matcher.start() > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.length() - 2);
            if (matcher.group(3) == null) {
                fields.put(matcher.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                answer.put("file_key", matcher.group(1));
                answer.put("file_name", matcher.group(3));
                answer.put("file_size", content.length());
            }
        }
        return answer;
    }

    /** Each folder in stubs/api/packs is a pack named by its identifier: pack.properties, tray.png and its stickers. */
    private static List<Map<String, Object>> packs() throws IOException {
        File[] folders = PACKS.listFiles(File::isDirectory);
        Arrays.sort(folders);
        List<Map<String, Object>> list = new ArrayList<>();
        for (File folder : folders) {
            Properties about = load(new File(folder, "pack.properties"));
            String[] stickers = folder.list((dir, file) -> file.endsWith(".png") && !file.equals("tray.png"));
            Arrays.sort(stickers);
            List<Map<String, String>> images = new ArrayList<>();
            long size = 0;
            for (String sticker : stickers) {
                images.add(Collections.singletonMap("image_file", sticker));
                size += new File(folder, sticker).length();
            }
            Map<String, Object> pack = new LinkedHashMap<>();
            pack.put("s_id", list.size() + 1);
            pack.put("s_pack", about.getProperty("name"));
            pack.put("s_identifier", folder.getName());
            pack.put("s_publisher", about.getProperty("publisher"));
            pack.put("s_tray_icons", Collections.singletonList(Collections.singletonMap("image_file", "tray.png")));
            pack.put("s_sticker_images", images);
            pack.put("total_stickers", stickers.length);
            pack.put("total_size", String.format(Locale.ROOT, "%.1f KB", size / 1024.0));
            list.add(pack);
        }
        return list;
    }

    /** The file that a store asset path (identifier/file) names, or null when there is none. */
    private static File asset(String identifierAndFile) {
        String[] parts = identifierAndFile.split("/");
        if (parts.length != 2 || parts[0].startsWith(".")) {
            return null;
        }
        File file = new File(new File(PACKS, parts[0]), parts[1]);
        return file.isFile() ? file : null;
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
