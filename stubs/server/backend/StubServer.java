// Stand-in for the app's backend server, which cannot be had: a loopback HTTP server answering
// POST /think/pet/api (operation in the "method" header) and the multipart photo upload
// POST /think/pet/api/upload, serving stored pictures under GET /files/<name>. State lives in
// memory and may start from a JSON state file (see stubs/server/state.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final int SUCCESS = 200;
    static final int REFUSED = 1002;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Ops ops = new Ops();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts on the port (0 = a free one), from the state file when one is given. */
    public static StubServer start(int port, String stateFileOrNull) throws IOException {
        StubServer s = new StubServer(port);
        if (stateFileOrNull != null) {
            s.load(Paths.get(stateFileOrNull));
        }
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the mobile, or null. */
    public String lastCode(String mobile) {
        return ops.lastCode(mobile);
    }

    /** Arguments: [port, default 8080] [state file]. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            if ("GET".equals(verb) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            boolean upload = path.endsWith("/think/pet/api/upload");
            if (!"POST".equals(verb) || !(upload || path.endsWith("/think/pet/api"))) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Map<String, Object> in = upload
                        ? multipart(body, ex.getRequestHeaders().getFirst("Content-Type"))
                        : json(body);
                Object data = ops.call(ex.getRequestHeaders().getFirst("method"), ex.getRequestHeaders().getFirst("token"), in, host);
                reply.put("code", SUCCESS);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (Ops.Refusal r) {
                reply.put("code", REFUSED);
                reply.put("msg", r.getMessage());
                reply.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("code", REFUSED);
                reply.put("msg", "服务器出错: " + e);
                reply.put("data", null);
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (ops) {
            bytes = ops.files.get(name);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = imageType(bytes);
        send(ex, type == null ? "application/octet-stream" : type, bytes);
    }

    /** "image/png" or "image/jpeg" from the first bytes, else null. */
    static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return GSON.fromJson(e, Map.class);
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Ops.Refusal("请求格式不正确");
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    /** Form fields as strings, file parts (those with a filename) as byte[]. */
    private static Map<String, Object> multipart(byte[] body, String contentType) {
        Matcher bm = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!bm.find()) {
            throw new Ops.Refusal("请求格式不正确");
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object> out = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher nm = NAME.matcher(head);
            if (nm.find()) {
                out.put(nm.group(1), FILENAME.matcher(head).find() ? content : new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the state file ----

    /**
     * Loads a state file: latestVersionCode, downUrl, accounts [{id, mobile, pet{...petSetInfo keys},
     * user{...userSetInfo keys}, petPhotos [file], userPhotos [file], latitude, longitude,
     * settings{...recommendSetInfo keys}, memberships [{rightId, daysLeft | expireTime}]}],
     * likes [{from, to, status, source, daysAgo, minutesAgo}], messages [{from, to, content,
     * daysAgo, minutesAgo}]. Every file in the "files" directory beside it is served under /files/.
     */
    @SuppressWarnings("unchecked")
    private void load(Path file) throws IOException {
        Map<String, Object> st = json(Files.readAllBytes(file));
        Path dir = file.toAbsolutePath().getParent().resolve("files");
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
                for (Path p : ds) {
                    ops.files.put(p.getFileName().toString(), Files.readAllBytes(p));
                }
            }
        }
        Long latest = Ops.num(st, "latestVersionCode");
        ops.latestVersionCode = latest == null ? null : latest.intValue();
        ops.downUrl = Ops.str(st, "downUrl");
        try {
            for (Map<String, Object> m : list(st, "accounts")) {
                Ops.Account a = new Ops.Account();
                Long id = Ops.num(m, "id");
                a.id = id == null ? ops.nextAccountId : id;
                ops.nextAccountId = Math.max(ops.nextAccountId, a.id + 1);
                a.mobile = Ops.str(m, "mobile");
                ops.setPet(a, map(m, "pet"));
                ops.setUser(a, map(m, "user"));
                ops.setRecommend(a, map(m, "settings"));
                photos(a.petPics, m.get("petPhotos"));
                photos(a.userPics, m.get("userPhotos"));
                Object lat = m.get("latitude"), lon = m.get("longitude");
                a.latitude = lat == null ? null : ((Number) lat).doubleValue();
                a.longitude = lon == null ? null : ((Number) lon).doubleValue();
                for (Map<String, Object> r : list(m, "memberships")) {
                    int right = Ops.num(r, "rightId").intValue();
                    Long info = Ops.num(r, "rightInfoId");
                    Long days = Ops.num(r, "daysLeft");
                    LocalDate expire = days != null ? ops.today().plusDays(days) : LocalDate.parse(Ops.str(r, "expireTime"));
                    ops.grant(a, right, info == null ? Catalog.rightInfoId(0, right) : info, expire);
                }
                ops.accounts.put(a.id, a);
            }
            for (Map<String, Object> m : list(st, "likes")) {
                ops.judge(Ops.num(m, "from"), Ops.num(m, "to"), Ops.num(m, "status").intValue(),
                        orZero(m, "source"), 1, ago(m));
            }
            for (Map<String, Object> m : list(st, "messages")) {
                ops.say(Ops.num(m, "from"), Ops.num(m, "to"), Ops.str(m, "content"), ago(m));
            }
        } catch (Ops.Refusal | NullPointerException | ClassCastException e) {
            throw new IOException("bad state file " + file + ": " + e, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void photos(List<Ops.Pic> album, Object names) throws IOException {
        for (Object n : names == null ? Collections.emptyList() : (List<Object>) names) {
            if (!ops.files.containsKey(String.valueOf(n))) {
                throw new IOException("state file names a missing picture: files/" + n);
            }
            album.add(new Ops.Pic(ops.nextPicId++, String.valueOf(n)));
        }
    }

    private long ago(Map<String, Object> m) {
        return ZonedDateTime.now(ops.zone).minusDays(orZero(m, "daysAgo")).minusMinutes(orZero(m, "minutesAgo"))
                .toInstant().toEpochMilli();
    }

    private static int orZero(Map<String, Object> m, String key) {
        Long v = Ops.num(m, key);
        return v == null ? 0 : v.intValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new LinkedHashMap<>() : (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? Collections.emptyList() : (List<Map<String, Object>>) v;
    }
}
