// Stand-in for the two web services behind the app's terms page (UserExperienceFragment): the
// country look-up by the caller's address, and the site with the terms of service and privacy
// statement. Plain Java HTTP on loopback.
package legal;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls:
 * <ul>
 * <li>GET .../ip/rest answers {"countryBitCode": CODE} for the caller's address: the code of the
 * longest address prefix it was given ({@link #addPrefix}), else the local country (loopback
 * callers have no country of their own).</li>
 * <li>GET /protocol/useragreement/v1.0.0/partner/cn.html, /protocol/useragreement/v1.0.0/neutral/cn.html
 * (terms) and /protocol/mobileclient/privacy/v1.0.0/ (privacy), each with ?countrycode=CODE and
 * &amp;customer=NAME, answer an HTML page for that country and customer; a missing or malformed
 * country code answers 400, any other path 404.</li>
 * </ul>
 * Command line: {@code LegalServer [--port N] [--country CODE] [--prefix ADDRESS_PREFIX=CODE]...};
 * the app finds it through the system properties screenshare.location.url (e.g.
 * http://127.0.0.1:7443/ip/) and screenshare.legal.url (e.g. http://127.0.0.1:7443).
 */
public class LegalServer {

    public static final int DEFAULT_PORT = 7443;

    private static final Map<String, String> DOCUMENTS = new LinkedHashMap<>();

    static {
        DOCUMENTS.put("/protocol/useragreement/v1.0.0/partner/cn.html", "Terms of service");
        DOCUMENTS.put("/protocol/useragreement/v1.0.0/neutral/cn.html", "Terms of service");
        DOCUMENTS.put("/protocol/mobileclient/privacy/v1.0.0/", "Privacy statement");
    }

    private final Map<String, String> mPrefixes = new LinkedHashMap<>();
    private volatile String mLocalCountry;
    private final HttpServer mServer;

    /**
     * @param port 0 for any free port
     */
    public LegalServer(int port, String localCountry) throws IOException {
        mLocalCountry = localCountry;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String country = "CN";
        Map<String, String> prefixes = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--country": country = args[i + 1]; break;
                case "--prefix": {
                    String[] pair = args[i + 1].split("=", 2);
                    prefixes.put(pair[0], pair[1]);
                    break;
                }
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        LegalServer server = new LegalServer(port, country);
        prefixes.forEach(server::addPrefix);
        server.start();
    }

    /**
     * Callers whose address starts with addressPrefix (e.g. "10.1.") are in country code.
     */
    public LegalServer addPrefix(String addressPrefix, String code) {
        mPrefixes.put(addressPrefix, code);
        return this;
    }

    public LegalServer start() {
        mServer.start();
        print("listening on " + getUrl() + ", local country " + mLocalCountry);
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    String countryOf(String address) {
        String best = null;
        for (Map.Entry<String, String> entry : mPrefixes.entrySet()) {
            if (address.startsWith(entry.getKey()) && (best == null || entry.getKey().length() > best.length())) {
                best = entry.getKey();
            }
        }
        return best == null ? mLocalCountry : mPrefixes.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/ip/rest")) {
                String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
                String code = countryOf(caller);
                print("country of " + caller + ": " + code);
                JsonObject reply = new JsonObject();
                reply.addProperty("countryBitCode", code);
                send(exchange, 200, "application/json; charset=utf-8", reply.toString());
                return;
            }
            String title = DOCUMENTS.get(path);
            if (title == null) {
                print("no page " + path);
                send(exchange, 404, "text/html; charset=utf-8", page("Not found", "No page at " + escape(path)));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String country = query.get("countrycode");
            if (country == null || !country.matches("[A-Za-z]{2}")) {
                send(exchange, 400, "text/html; charset=utf-8", page("Bad request", "No country code"));
                return;
            }
            String customer = query.getOrDefault("customer", "");
            print(title + " for " + country + ", customer '" + customer + "'");
            send(exchange, 200, "text/html; charset=utf-8", page(title,
                    title + " for country " + escape(country.toUpperCase())
                            + (customer.isEmpty() ? "" : ", customer " + escape(customer)) + "."));
        } finally {
            exchange.close();
        }
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void print(String line) {
        System.out.println("[legal-server] " + line);
    }
}
