/*
 * Stand-in for the app's server: the one behind network/http/PsheetaApiInterface (user/* and data/*) and
 * GetTextApiInterface (texts/<fileName>). It is not part of the app; tests and the start command run it on a local
 * port. It answers from the content in stubs/server/content (catalog.json, texts/, files/) and from what clients
 * sent, kept in memory. JSON keys are the Java field names of the app's network.data classes.
 */
package com.miderex.psheeta.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PsheetaServer {

    /** Content folder; the property overrides the default, which is relative to the project folder. */
    public static final String CONTENT_PROPERTY = "psheeta.server.content";
    private static final String DEFAULT_CONTENT = "stubs/server/content";
    private static final int WAV_RATE = 8000;

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Content content;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, byte[]> texts = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private long nextUserId = 1;

    private PsheetaServer(HttpServer http, File contentDir) throws IOException {
        this.http = http;
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(new File(contentDir, "catalog.json")), StandardCharsets.UTF_8)) {
            content = GSON.fromJson(reader, Content.class);
        }
        readFolder(new File(contentDir, "texts"), texts);
        readFolder(new File(contentDir, "files"), files);
        for (Map.Entry<String, Integer> audio : content.audio.entrySet())
            files.put(audio.getKey(), silentWav(audio.getValue()));
        for (Category category : content.categories) {
            categories.put(category.id, category);
            index(category, category.nodes);
            if (category.units.isEmpty())
                throw new IllegalStateException("category " + category.id + " has no units");
        }
        for (Dedication dedication : content.dedications)
            need(files, dedication.audio);
    }

    public static PsheetaServer start(int port) throws IOException {
        return start(port, new File(System.getProperty(CONTENT_PROPERTY, DEFAULT_CONTENT)));
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and serves the given content folder. */
    public static PsheetaServer start(int port, File contentDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PsheetaServer server = new PsheetaServer(http, contentDir);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** For example http://127.0.0.1:8080/ (ends in "/"); lesson texts are under baseUrl() + "texts/". */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** URL (on baseUrl()) and length in ms of each audio file the content has. */
    public Map<String, Integer> audioDurations() {
        Map<String, Integer> durations = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> audio : content.audio.entrySet())
            durations.put(baseUrl() + "files/" + audio.getKey(), audio.getValue() * 1000);
        return durations;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PsheetaServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Psheeta server stand-in listening at " + server.baseUrl());
    }

    /* ---------------------------------------------------------------- content */

    static class Content {
        Map<String, Integer> audio = new LinkedHashMap<>();
        List<Dedication> dedications = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
    }

    static class Dedication {
        String dedication;
        String audio;
        int type;
    }

    static class Category {
        String id, name, author, sponsor;
        List<Node> nodes = new ArrayList<>();
        transient List<Node> books = new ArrayList<>();
        transient Map<String, Node> nodesById = new HashMap<>();
        transient List<Lesson> units = new ArrayList<>();
    }

    /** A book when it has units; otherwise it drills down to its nodes. */
    static class Node {
        String id, name;
        List<Node> nodes;
        List<Lesson> units;

        boolean isBook() {
            return units != null;
        }
    }

    static class Lesson {
        String name, text, audio, pdf;
        transient String id, bookId, categoryId;
        transient int index;
    }

    /** Walks the tree in display order: books get their place, units an index that rises across the books. */
    private void index(Category category, List<Node> nodes) {
        for (Node node : nodes) {
            if (category.nodesById.put(node.id, node) != null)
                throw new IllegalStateException("node id " + node.id + " twice in category " + category.id);
            if (!node.isBook()) {
                index(category, node.nodes);
                continue;
            }
            if (node.units.isEmpty())
                throw new IllegalStateException("book " + node.id + " of category " + category.id + " has no units");
            category.books.add(node);
            for (int i = 0; i < node.units.size(); i++) {
                Lesson unit = node.units.get(i);
                unit.id = node.id + "-" + (i + 1);
                unit.bookId = node.id;
                unit.categoryId = category.id;
                unit.index = category.units.size() + 1;
                category.units.add(unit);
                need(texts, unit.text);
                if (unit.audio != null) need(files, unit.audio);
                if (unit.pdf != null) need(files, unit.pdf);
            }
        }
    }

    private static void need(Map<String, byte[]> folder, String name) {
        if (!folder.containsKey(name))
            throw new IllegalStateException("content names a missing file: " + name);
    }

    private static void readFolder(File folder, Map<String, byte[]> into) throws IOException {
        File[] list = folder.listFiles();
        if (list == null)
            throw new IOException("no content folder " + folder.getAbsolutePath());
        for (File file : list)
            if (file.isFile()) into.put(file.getName(), Files.readAllBytes(file.toPath()));
    }

    /** PCM WAV, 8 kHz, 8 bit, mono, all silence. */
    private static byte[] silentWav(int seconds) {
        int size = WAV_RATE * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(WAV_RATE).putInt(WAV_RATE)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return wav.array();
    }

    /* ---------------------------------------------------------------- users */

    static class User {
        final String id;
        String name = "", email = "", phone = "";
        List<String> categories = new ArrayList<>();
        int minutes;
        final Set<User> friends = new LinkedHashSet<>();
        final List<Status> statuses = new ArrayList<>();
        /** Category id → index of the unit last handed to this user. */
        final Map<String, Integer> lastGiven = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static class Status {
        long time;
        String status;
        int rank;
    }

    /* ---------------------------------------------------------------- HTTP */

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getRawPath().replaceFirst("^/", "").split("/");
            for (int i = 0; i < path.length; i++)
                path[i] = URLDecoder.decode(path[i], "UTF-8");
            String base = base(exchange);
            boolean get = exchange.getRequestMethod().equals("GET");
            boolean post = exchange.getRequestMethod().equals("POST");
            if (get && path.length == 2 && path[0].equals("texts"))
                send(exchange, 200, "text/plain; charset=utf-8", file(texts, path[1]));
            else if (get && path.length == 2 && path[0].equals("files"))
                send(exchange, 200, contentType(path[1]), file(files, path[1]));
            else if (get && path[0].equals("data"))
                json(exchange, data(path, base));
            else if (post && path[0].equals("user"))
                json(exchange, user(path, readJson(exchange), base));
            else if (get && path.length == 4 && path[0].equals("user") && path[1].equals("status"))
                json(exchange, friendsStatuses(user(path[2]), Integer.parseInt(path[3])));
            else
                throw new HttpError(404, "no route " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        } catch (HttpError e) {
            error(exchange, e.code, e.getMessage());
        } catch (RuntimeException e) {
            // Bodies or path segments the routes cannot read (bad JSON, a missing field, a non-number).
            error(exchange, 400, e.toString());
        } finally {
            exchange.close();
        }
    }

    /** The address the client reached this server by, so URLs in answers point back here. */
    private String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? baseUrl() : "http://" + host + "/";
    }

    private Object data(String[] p, String base) {
        String route = p.length > 1 ? p[1] : "";
        if (p.length == 2 && route.equals("categories")) {
            List<Object> list = new ArrayList<>();
            for (Category category : categories.values()) list.add(categoryJson(category));
            return list;
        }
        if (p.length == 2 && route.equals("dedication"))
            return dedication(base);
        if (p.length < 3)
            throw new HttpError(404, "no data route " + route);
        Category category = category(p[2]);
        if (p.length == 3 && route.equals("category"))
            return categoryJson(category);
        if (p.length == 3 && route.equals("books")) {
            List<Object> list = new ArrayList<>();
            for (Node book : category.books) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("bookId", book.id);
                json.put("bookName", book.name);
                json.put("numOfUnits", book.units.size());
                list.add(json);
            }
            return list;
        }
        if (route.equals("nodes") && (p.length == 3 || p.length == 4)) {
            List<Node> children = p.length == 3 ? category.nodes : node(category, p[3]).nodes;
            List<Object> list = new ArrayList<>();
            if (children != null)
                for (Node child : children) list.add(nodeJson(category, child));
            return list;
        }
        if (route.equals("book") && p.length == 5) {
            Node book = book(category, p[3]);
            if (p[4].equals("next")) {
                int next = category.books.indexOf(book) + 1;
                if (next == category.books.size())
                    throw new HttpError(404, "book " + book.id + " is the last of category " + category.id);
                return nodeJson(category, category.books.get(next));
            }
            if (p[4].equals("first_chapter"))
                return unitJson(book.units.get(0), base);
        }
        if (route.equals("units") && p.length == 4) {
            List<Object> list = new ArrayList<>();
            for (Lesson unit : book(category, p[3]).units) list.add(unitJson(unit, base));
            return list;
        }
        if (route.equals("unit") && p.length == 4)
            for (Lesson unit : category.units)
                if (unit.id.equals(p[3])) return single("unit", unitJson(unit, base));
        if (route.equals("unit") && p.length == 5 && p[3].equals("index"))
            for (Lesson unit : category.units)
                if (unit.index == Integer.parseInt(p[4])) return single("unit", unitJson(unit, base));
        throw new HttpError(404, "nothing at data/" + String.join("/", java.util.Arrays.asList(p).subList(1, p.length)));
    }

    /** POST user/*: answers with the JSON to send back, or null for an empty 200. */
    private Object user(String[] p, JsonObject body, String base) {
        String route = p.length > 1 ? p[1] : "";
        if (p.length == 2 && route.equals("register_device")) {
            String deviceId = body.get("deviceId").getAsString();
            User user = usersByDevice.get(deviceId);
            if (user == null) {
                user = new User(String.valueOf(nextUserId++));
                usersByDevice.put(deviceId, user);
                usersById.put(user.id, user);
            }
            return single("userID", user.id);
        }
        if (p.length == 3 && route.equals("get_plan"))
            return todayPlan(user(p[2]), body, base);
        if (p.length != 2)
            throw new HttpError(404, "no user route " + route);
        User user = user(body.get("userId").getAsString());
        switch (route) {
            case "minsignup":
                user.name = string(body, "name");
                user.email = string(body, "email");
                user.phone = string(body, "city");
                return null;
            case "plan": {
                JsonObject plan = body.getAsJsonObject("plan");
                user.categories = new ArrayList<>();
                for (JsonElement id : plan.getAsJsonArray("ids")) user.categories.add(id.getAsString());
                user.minutes = plan.get("minutes").getAsInt();
                List<Object> plans = new ArrayList<>();
                for (String id : user.categories) {
                    Category category = categories.get(id);
                    if (category == null) continue;
                    Integer given = user.lastGiven.get(id);
                    plans.add(planJson(category, category.units.get(given == null ? 0 : given - 1), base));
                }
                return single("plan", plans);
            }
            case "status": {
                Status status = new Status();
                status.time = System.currentTimeMillis();
                status.status = string(body, "status");
                status.rank = body.get("rank").getAsInt();
                user.statuses.add(status);
                return null;
            }
            case "friends":
                for (JsonElement phone : body.getAsJsonArray("phones"))
                    for (User other : usersById.values())
                        if (other != user && samePhone(other.phone, phone.getAsString())) {
                            user.friends.add(other);
                            other.friends.add(user);
                        }
                return null;
            default:
                throw new HttpError(404, "no user route " + route);
        }
    }

    /**
     * Per chosen category (those the client sent, when the user never chose), the unit after the highest index the
     * client sent for it, on into the next book; the first unit when it sent none, and again after the last one.
     */
    private Object todayPlan(User user, JsonObject body, String base) {
        Map<String, Integer> highest = new LinkedHashMap<>();
        JsonElement sent = body.get("plan");
        if (sent != null && sent.isJsonArray())
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject plan = element.getAsJsonObject();
                String categoryId = plan.getAsJsonObject("category").get("id").getAsString();
                highest.putIfAbsent(categoryId, 0);
                JsonArray units = plan.getAsJsonArray("units");
                if (units == null) continue;
                for (JsonElement unit : units) {
                    JsonArray ids = unit.getAsJsonObject().getAsJsonArray("ids");
                    String unitCategory = ids != null && ids.size() > 0 ? ids.get(0).getAsString() : categoryId;
                    int index = unit.getAsJsonObject().get("index").getAsInt();
                    highest.put(unitCategory, Math.max(index, highest.containsKey(unitCategory) ? highest.get(unitCategory) : 0));
                }
            }
        List<Object> plans = new ArrayList<>();
        for (String id : user.categories.isEmpty() ? highest.keySet() : user.categories) {
            Category category = categories.get(id);
            if (category == null) continue;
            Lesson next = category.units.get(0);
            Integer after = highest.get(id);
            if (after != null)
                for (Lesson unit : category.units)
                    if (unit.index > after) {
                        next = unit;
                        break;
                    }
            user.lastGiven.put(id, next.index);
            plans.add(planJson(category, next, base));
        }
        return single("plan", plans);
    }

    /** The newest `amount` statuses of the user's friends, grouped by friend, newest first. */
    private Object friendsStatuses(User user, int amount) {
        List<Object[]> all = new ArrayList<>();
        for (User friend : user.friends)
            for (Status status : friend.statuses) all.add(new Object[]{friend, status});
        all.sort((a, b) -> Long.compare(((Status) b[1]).time, ((Status) a[1]).time));
        Map<User, List<Status>> byFriend = new LinkedHashMap<>();
        for (Object[] entry : all.subList(0, Math.min(Math.max(amount, 0), all.size())))
            byFriend.computeIfAbsent((User) entry[0], f -> new ArrayList<>()).add((Status) entry[1]);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<User, List<Status>> entry : byFriend.entrySet()) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("userName", entry.getKey().name);
            json.put("statuses", entry.getValue());
            list.add(json);
        }
        return single("statusesList", list);
    }

    /** Today's dedication: the content's list taken in turn, one a day. */
    private Object dedication(String base) {
        if (content.dedications.isEmpty())
            throw new HttpError(404, "no dedication in the content");
        Dedication today = content.dedications.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % content.dedications.size());
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("dedication", today.dedication);
        json.put("dedicationUrl", base + "files/" + today.audio);
        json.put("type", today.type);
        return json;
    }

    /* ---------------------------------------------------------------- lookups and JSON shapes */

    private User user(String id) {
        User user = usersById.get(id);
        if (user == null) throw new HttpError(404, "unknown user " + id);
        return user;
    }

    private Category category(String id) {
        Category category = categories.get(id);
        if (category == null) throw new HttpError(404, "unknown category " + id);
        return category;
    }

    private static Node node(Category category, String id) {
        Node node = category.nodesById.get(id);
        if (node == null) throw new HttpError(404, "unknown node " + id + " in category " + category.id);
        return node;
    }

    private static Node book(Category category, String id) {
        Node node = node(category, id);
        if (!node.isBook()) throw new HttpError(404, "node " + id + " is not a book");
        return node;
    }

    /** Digits only, and the last nine of them, so "+972 50-123-4567" and "050-1234567" match. */
    private static boolean samePhone(String a, String b) {
        String x = a.replaceAll("\\D", ""), y = b.replaceAll("\\D", "");
        x = x.substring(Math.max(0, x.length() - 9));
        y = y.substring(Math.max(0, y.length() - 9));
        return !x.isEmpty() && x.equals(y);
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> single(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    private static Map<String, Object> categoryJson(Category category) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", category.id);
        json.put("name", category.name);
        json.put("author", category.author);
        json.put("sponsor", category.sponsor);
        return json;
    }

    private static Map<String, Object> nodeJson(Category category, Node node) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", node.id);
        json.put("categoryId", category.id);
        json.put("name", node.name);
        json.put("isBook", node.isBook());
        return json;
    }

    private static Map<String, Object> unitJson(Lesson unit, String base) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("index", unit.index);
        json.put("name", unit.name);
        json.put("audioUrl", unit.audio == null ? null : base + "files/" + unit.audio);
        json.put("textUrl", base + "texts/" + unit.text);
        json.put("pdfUrl", unit.pdf == null ? null : base + "files/" + unit.pdf);
        json.put("ids", java.util.Arrays.asList(unit.categoryId, unit.bookId));
        json.put("id", unit.id);
        return json;
    }

    private static Map<String, Object> planJson(Category category, Lesson unit, String base) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("category", categoryJson(category));
        json.put("units", Collections.singletonList(unitJson(unit, base)));
        return json;
    }

    /* ---------------------------------------------------------------- I/O */

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        JsonElement body = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static byte[] file(Map<String, byte[]> folder, String name) {
        byte[] bytes = folder.get(name);
        if (bytes == null) throw new HttpError(404, "no file " + name);
        return bytes;
    }

    private static String contentType(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    private static void json(HttpExchange exchange, Object answer) throws IOException {
        if (answer == null)
            send(exchange, 200, null, new byte[0]);
        else
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(single("error", message)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
