// Stands in for the app's backend and the Realtime Database server: one in-memory HTTP server on 127.0.0.1,
// seeded from stubs/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

public class StubServer {

    private static class User {
        String uniqueId, userName, mobileNo, mobImei, gcmId, password, referral, refrellCode, limitReachedOn;
        int autoInc;
        BigDecimal balance = BigDecimal.ZERO, earning = BigDecimal.ZERO;
        final JsonObject tasks = new JsonObject();
        final JsonArray withdrawals = new JsonArray(), feedback = new JsonArray(), questions = new JsonArray();
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private JsonObject tree;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private int autoInc;
    private HttpServer server;

    public static StubServer start() {
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8);
            StubServer stub = new StubServer(new JsonParser().parse(json).getAsJsonObject());
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            stub.server.createContext("/", stub::handle);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private StubServer(JsonObject seed) {
        this.seed = seed;
        tree = seed.getAsJsonObject("database").deepCopy();

        routes.put("Android/AndroidData", f -> {
            JsonObject o = ok("");
            o.addProperty("home_text", seed.get("home_text").getAsString());
            o.addProperty("live", seed.get("live").getAsString());
            o.addProperty("b_status", false);
            o.addProperty("code", "0");
            return o;
        });
        routes.put("Android/register", this::register);
        routes.put("Android/authentication", f -> {
            User u = byMobile(f.getOrDefault("mobile_no", ""));
            JsonObject o = u == null ? fail("Mobile number is not registered")
                    : !u.password.equals(f.get("password")) ? fail("Wrong password") : null;
            if (o != null) {
                o.addProperty("code", "1");
                return o;
            }
            u.gcmId = f.getOrDefault("gcm_id", u.gcmId);
            o = signedIn(u, "Login successful");
            o.addProperty("code", "0");
            return o;
        });
        userRoute("Android/getUserBalance", (u, f) -> {
            JsonObject o = ok("");
            o.addProperty("main_balance", plain(u.balance));
            o.addProperty("wallet", plain(u.balance));
            o.addProperty("earning", plain(u.earning));
            o.addProperty("referral_earning", "0");
            o.addProperty("recharge", "0");
            o.addProperty("max_click", node("bubbleshot/Value/max_click").getAsInt());
            o.addProperty("block_status", false);
            return o;
        });
        userRoute("Weekly/PendingWorkTask", (u, f) -> {
            JsonObject task = u.tasks.getAsJsonObject(f.getOrDefault("task_name", ""));
            if (task == null) return fail("Unknown task");
            JsonObject o = ok("");
            for (Map.Entry<String, JsonElement> e : task.entrySet()) o.addProperty(e.getKey(), e.getValue().getAsString());
            return o;
        });
        userRoute("Weekly/NiceWork", (u, f) -> {
            BigDecimal credited = BigDecimal.ZERO;
            JsonElement earn = node("bubbleshot/Earn");
            JsonElement records = earn != null && earn.isJsonObject() ? earn.getAsJsonObject().remove(u.uniqueId) : null;
            if (records != null && records.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : records.getAsJsonObject().entrySet()) {
                    JsonObject record = e.getValue().getAsJsonObject();
                    JsonObject task = u.tasks.getAsJsonObject(record.has("task") ? record.get("task").getAsString() : "");
                    String counter = counter(record.get("status").getAsString());
                    if (task == null || counter == null || task.get(counter).getAsInt() <= 0) continue;
                    task.addProperty(counter, task.get(counter).getAsInt() - 1);
                    credited = credited.add(seed.getAsJsonObject("earn").get(counter).getAsBigDecimal());
                }
            }
            u.balance = u.balance.add(credited);
            u.earning = u.earning.add(credited);
            return ok("Credited " + plain(credited));
        });
        userRoute("Weekly/bedrequest", (u, f) -> {
            u.limitReachedOn = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            return ok("Daily click limit reached");
        });
        userRoute("Android/WalletWithdrawal", (u, f) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(f.getOrDefault("amount", ""));
            } catch (NumberFormatException e) {
                return fail("Enter a valid amount");
            }
            if (amount.signum() <= 0) return fail("Enter a valid amount");
            if (amount.compareTo(u.balance) > 0) return fail("Amount is more than your balance");
            u.balance = u.balance.subtract(amount);
            JsonObject w = new JsonObject();
            w.addProperty("mobile_no", f.getOrDefault("mobile_no", ""));
            w.addProperty("amount", plain(amount));
            w.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            w.addProperty("status", "Pending");
            u.withdrawals.add(w);
            return ok("Withdrawal request submitted");
        });
        userRoute("Android/withdrawalData", (u, f) -> {
            JsonObject o = ok("");
            o.addProperty("code", "0");
            o.add("data", u.withdrawals);
            return o;
        });
        userRoute("Android/UnderJoining", (u, f) -> {
            JsonArray data = new JsonArray();
            for (User j : joinedUnder(u)) {
                JsonObject o = new JsonObject();
                o.addProperty("user_name", j.userName);
                o.addProperty("user_count", String.valueOf(joinedUnder(j).size()));
                data.add(o);
            }
            JsonObject o = ok("");
            o.add("data", data);
            return o;
        });
        routes.put("Android/userNotification", f -> {
            JsonArray data = new JsonArray();
            for (JsonElement n : seed.getAsJsonArray("notifications")) {
                JsonObject o = new JsonObject();
                o.add("notification", n);
                data.add(o);
            }
            JsonObject o = ok("");
            o.add("data", data);
            return o;
        });
        userRoute("Home/AddFeedback", "u_id", (u, f) -> {
            JsonObject m = new JsonObject();
            m.addProperty("status", "0");
            m.addProperty("msg", f.getOrDefault("msg", ""));
            u.feedback.add(m);
            return ok("Message sent");
        });
        userRoute("Home/FeedbackList", "u_id", (u, f) -> {
            JsonObject o = ok("");
            o.add("data", u.feedback);
            return o;
        });
        userRoute("Help_Support/add", (u, f) -> {
            JsonObject q = new JsonObject();
            q.addProperty("Q", f.getOrDefault("description", ""));
            q.addProperty("A", "");
            u.questions.add(q);
            return ok("Question sent");
        });
        userRoute("Help_Support/report", (u, f) -> {
            JsonObject o = ok("");
            o.add("data", u.questions);
            return o;
        });
    }

    private JsonObject register(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile_no", ""), password = f.getOrDefault("password", "");
        if (mobile.isEmpty() || password.isEmpty()) return fail("Enter mobile number and password");
        if (byMobile(mobile) != null) return fail("Mobile number is already registered");
        User u = new User();
        u.autoInc = ++autoInc;
        u.uniqueId = UUID.randomUUID().toString().replace("-", "");
        u.refrellCode = "SH" + (1000 + u.autoInc);
        u.userName = f.getOrDefault("user_name", "");
        u.referral = f.getOrDefault("referral", "");
        u.mobileNo = mobile;
        u.mobImei = f.getOrDefault("mob_imei", "");
        u.gcmId = f.getOrDefault("gcm_id", "");
        u.password = password;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tasks").entrySet()) {
            JsonObject task = new JsonObject();
            for (Map.Entry<String, JsonElement> count : e.getValue().getAsJsonObject().entrySet()) {
                task.add(count.getKey(), count.getValue());
                task.add("total_" + count.getKey(), count.getValue());
            }
            u.tasks.add(e.getKey(), task);
        }
        users.put(u.uniqueId, u);
        return signedIn(u, "Registered successfully");
    }

    private JsonObject signedIn(User u, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("unique_id", u.uniqueId);
        data.addProperty("user_name", u.userName);
        data.addProperty("status", "1");
        data.addProperty("verify_status", "1");
        data.addProperty("auto_inc", u.autoInc);
        data.addProperty("mobile_no", u.mobileNo);
        data.addProperty("mob_imei", u.mobImei);
        data.addProperty("refrell_code", u.refrellCode);
        data.addProperty("language", "en");
        JsonObject o = ok(message);
        o.add("data", data);
        o.addProperty("gcm_id", u.gcmId);
        o.addProperty("applicationgmail", seed.get("applicationgmail").getAsString());
        return o;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobileNo.equals(mobile)) return u;
        return null;
    }

    private List<User> joinedUnder(User u) {
        List<User> joined = new ArrayList<>();
        for (User j : users.values()) if (j.referral.equals(u.refrellCode)) joined.add(j);
        return joined;
    }

    private void userRoute(String path, BiFunction<User, Map<String, String>, JsonObject> handler) {
        userRoute(path, "user_unique_id", handler);
    }

    private void userRoute(String path, String idField, BiFunction<User, Map<String, String>, JsonObject> handler) {
        routes.put(path, f -> {
            User u = users.get(f.get(idField));
            return u == null ? fail("Unknown user") : handler.apply(u, f);
        });
    }

    /** The task counter an earn record's status counts against. */
    private static String counter(String status) {
        return status.equals("2") ? "impression" : status.equals("0") ? "click" : status.equals("1") ? "download" : null;
    }

    private static JsonObject ok(String message) {
        return answer("true", message);
    }

    private static JsonObject fail(String message) {
        return answer("false", message);
    }

    private static JsonObject answer(String flag, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("message", message);
        return o;
    }

    private static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /** The database subtree at a slash-separated path, or null when absent. */
    private JsonElement node(String path) {
        JsonElement node = tree;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }

    private String database(String method, String path, String body) {
        path = path.substring(0, path.length() - ".json".length());
        // Only the path is used: query parameters such as orderBy are ignored here, unlike the
        // Firebase REST API.
        if (method.equals("GET")) return gson.toJson(node(path));
        // Every method other than GET is handled as a PUT. A POST therefore overwrites the path
        // instead of adding a pushed child, and a PATCH replaces instead of merging.
        JsonElement value = new JsonParser().parse(body);
        int slash = path.lastIndexOf('/');
        String key = path.substring(slash + 1);
        if (key.isEmpty()) {
            // Writing a non-object value to the root empties the whole tree here, where Firebase
            // would store the value itself.
            tree = value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return gson.toJson(value);
        }
        JsonObject parent = tree;
        for (String k : path.substring(0, Math.max(slash, 0)).split("/")) {
            if (k.isEmpty()) continue;
            if (!(parent.get(k) instanceof JsonObject)) parent.add(k, new JsonObject());
            parent = parent.getAsJsonObject(k);
        }
        // Removing the last child leaves an empty object that a later read returns as {}. Firebase
        // drops emptied parents and reads them as null.
        if (value.isJsonNull()) parent.remove(key);
        else parent.add(key, value);
        return gson.toJson(value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        String body = read(exchange.getRequestBody());
        Function<Map<String, String>, JsonObject> route = routes.get(path);
        String answer = path.endsWith(".json") ? database(method, path, body)
                : route != null ? gson.toJson(route.apply(form(method.equals("GET") ? exchange.getRequestURI().getRawQuery() : body)))
                : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
