/*
 * Serves a JSON data file over HTTP on localhost: each path's handler parses the request body,
 * calls the matching method under a lock on the server and writes its JSON answer, wrapped as code
 * 0 plus data on success. Login and register map a new random token to the user's id in memory.
 * Orders are answered only where the token maps to the asked user id, and products only for the
 * ids asked. Any refusal or runtime error becomes a 403 answer with message "refused". Registered
 * users are kept only in memory.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's shop server, which can't be had here. It keeps users (each with the orders
 * of the data file it is started with), the catalogue of products and services, and the tokens it
 * has given, and answers the app's calls from them:
 * POST /User/Register/ and /User/Login/ (a token for the user), /Order/Get/ (the orders of the
 * token's own user) and /Products/GetByIds/{appId}/ (the current data of the ids asked for).
 * Start: java -cp gson.jar stubs/server/shopserver/ShopServer.java stubs/server/shop.json [port]
 */
public class ShopServer {

    private final JsonObject store;
    private final Map<String, String> userIdsByToken = new HashMap<>();
    private final HttpServer server;

    public ShopServer(String dataFile, int port) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/User/Login/", handler(this::login));
        server.createContext("/User/Register/", handler(this::register));
        server.createContext("/Order/Get/", handler(this::orders));
        server.createContext("/Products/GetByIds/", handler(this::productsAndServices));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        new ShopServer(args[0], port);
        System.out.println("Shop server at http://localhost:" + port + "/");
    }

    private interface Call {
        /** The answer to the request's body, or null where the request is refused. */
        JsonObject answer(JsonObject request);
    }

    private HttpHandler handler(Call call) {
        return exchange -> {
            JsonObject answer;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                synchronized (this) {
                    answer = call.answer(JsonParser.parseReader(reader).getAsJsonObject());
                }
            } catch (RuntimeException e) {
                answer = null;
            }
            send(exchange, answer);
        };
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("code", 403);
            answer.addProperty("message", "refused");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.has("message") ? 403 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : store.getAsJsonArray("Users")) {
            if (value.equals(user.getAsJsonObject().get(key).getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static String phone(JsonObject request) {
        return request.get("OperatorCode").getAsString() + request.get("Phone").getAsString();
    }

    private JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        userIdsByToken.put(token, user.get("Id").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("Token", token);
        answer.add("UserId", user.get("Id"));
        return answer;
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = findUser("Phone", phone(request));
        boolean passwordMatches = user != null && user.get("Password").equals(request.get("Password"));
        return passwordMatches ? signIn(user) : null;
    }

    private JsonObject register(JsonObject request) {
        if (findUser("Phone", phone(request)) != null) {
            return null;
        }
        int lastId = 0;
        for (JsonElement user : store.getAsJsonArray("Users")) {
            lastId = Math.max(lastId, user.getAsJsonObject().get("Id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("Phone", phone(request));
        user.add("Password", request.get("Password"));
        user.addProperty("Id", String.valueOf(lastId + 1));
        user.add("Orders", new JsonArray());
        store.getAsJsonArray("Users").add(user);
        return signIn(user);
    }

    private JsonObject orders(JsonObject request) {
        String userId = request.getAsJsonObject("data").get("UserId").getAsString();
        if (!userId.equals(userIdsByToken.get(request.get("token").getAsString()))) {
            return null;
        }
        JsonArray orders = findUser("Id", userId).getAsJsonArray("Orders");
        JsonObject data = new JsonObject();
        data.add("Orders", orders);
        data.addProperty("Total", orders.size());
        return answer(data);
    }

    private JsonObject productsAndServices(JsonObject request) {
        JsonObject data = new JsonObject();
        data.add("Products", byIds(store.getAsJsonArray("Products"), request.getAsJsonArray("ProductsIds")));
        data.add("Services", byIds(store.getAsJsonArray("Services"), request.getAsJsonArray("ServicesIds")));
        return answer(data);
    }

    private static JsonArray byIds(JsonArray items, JsonArray ids) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (ids != null && ids.contains(item.getAsJsonObject().get("Id"))) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }
}
