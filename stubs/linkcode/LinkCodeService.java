// Stand-in for the link-code cloud service (the maker's server that turns a link code into a
// board's air code). Plain Java HTTP on loopback; it answers from the boards registered with it.
package linkcode;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Three calls:
 * <ul>
 * <li>POST /oauth/token (form grant_type=client_credentials, header "Authorization: Basic ...")
 * issues a token: {"access_token": ..., "token_type": "Bearer"}.</li>
 * <li>GET /api/user/linkCode/info?linkCode=CODE with "Authorization: Bearer TOKEN" answers
 * {"code": 0, "msg": "ok", "data": "{\"priAirCode\": ...}"}, or code 404 for a code no board
 * registered; 401 without a token it issued.</li>
 * <li>POST /api/board/register with the JSON {"linkCode": ..., "airCode": ...}: a board says which
 * link code stands for its air (pin) code.</li>
 * </ul>
 * Command line: {@code LinkCodeService [--port N]}; the SDK finds it through the system property
 * screenshare.linkcode.url (LinkCodeEnv).
 */
public class LinkCodeService {

    public static final int DEFAULT_PORT = 7440;

    private final Map<String, String> mAirCodes = new ConcurrentHashMap<>();
    private final Set<String> mTokens = ConcurrentHashMap.newKeySet();
    private final HttpServer mServer;

    /**
     * @param port 0 for any free port
     */
    public LinkCodeService(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/oauth/token", this::token);
        mServer.createContext("/api/user/linkCode/info", this::info);
        mServer.createContext("/api/board/register", this::register);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length == 2 && args[0].equals("--port") ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new LinkCodeService(port).start();
    }

    public LinkCodeService start() {
        mServer.start();
        print("listening on " + getUrl());
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void register(String linkCode, String airCode) {
        mAirCodes.put(linkCode.toUpperCase(), airCode);
        print("link code " + linkCode.toUpperCase() + " -> air code " + airCode);
    }

    /**
     * Registers a board with the service at serviceUrl, from another process.
     */
    public static void register(String serviceUrl, String linkCode, String airCode) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("linkCode", linkCode);
        body.addProperty("airCode", airCode);
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "/api/board/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("register " + linkCode + ": HTTP " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    private void token(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String form = read(exchange.getRequestBody());
        if (!"POST".equals(exchange.getRequestMethod()) || auth == null || !auth.startsWith("Basic ")
                || !form.contains("grant_type=client_credentials")) {
            reply(exchange, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        mTokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        reply(exchange, 200, answer.toString());
    }

    private void info(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !mTokens.contains(auth.substring(7))) {
            reply(exchange, 401, "{\"error\":\"invalid_token\"}");
            return;
        }
        String linkCode = query(exchange.getRequestURI().getRawQuery(), "linkCode");
        String airCode = linkCode == null ? null : mAirCodes.get(linkCode.toUpperCase());
        JsonObject answer = new JsonObject();
        if (airCode == null) {
            print("unknown link code " + linkCode);
            answer.addProperty("code", 404);
            answer.addProperty("msg", "link code not found");
        } else {
            print("link code " + linkCode + " looked up");
            JsonObject info = new JsonObject();
            info.addProperty("priAirCode", airCode);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.addProperty("data", info.toString());
        }
        reply(exchange, 200, answer.toString());
    }

    private void register(HttpExchange exchange) throws IOException {
        try {
            JsonObject body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            register(body.get("linkCode").getAsString(), body.get("airCode").getAsString());
            reply(exchange, 200, "{\"code\":0}");
        } catch (RuntimeException e) {
            reply(exchange, 400, "{\"code\":400}");
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void print(String line) {
        System.out.println("[link-code service] " + line);
    }
}
