package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement for the app's own server (calls.example, rates.example, voice.example,
 * api.example, points.example) and for ipinfo.io's country lookup, which can't be had here.
 * Java's built-in HTTP server on a free loopback port; start() also sets the app's setting
 * app.server to its address. Requests carry their parameters in "v", URL-safe Base64 as
 * app.util.StringUtils.encrypt makes them, and replies are JSON encoded the same way; the action
 * is the parameter m: signup, price, rates, addpoints, setphone, param. /json answers as ipinfo
 * does. Accounts live for the run; rates come from rates.csv and the rest of the server's
 * configuration from settings.json beside this file.
 */
public class AppServer implements HttpHandler {
    public final HttpServer http;
    public final JSONObject settings;
    /** Rows of the rates table: iso, dial prefix, name, points per minute. */
    public final List<String[]> rates = new ArrayList<>();
    public final Map<String, JSONObject> accountsByDevice = new HashMap<>();
    public final Map<String, JSONObject> accountsBySip = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AppServer() throws IOException, JSONException {
        settings = new JSONObject(read("settings.json"));
        for (String line : read("rates.csv").split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rates.add(line.trim().split(","));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
    }

    /** Starts a server on a free loopback port and points the app's requests at it. */
    public static AppServer start() throws IOException, JSONException {
        AppServer server = new AppServer();
        server.http.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.http.getAddress().getPort());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private static String read(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
            return text.toString();
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            if (exchange.getRequestURI().getPath().equals("/json")) {
                reply = country(exchange.getRemoteAddress().getAddress()).toString();
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                if (query == null || !query.startsWith("v=")) {
                    throw new IllegalArgumentException("no v parameter");
                }
                Map<String, String> params = new HashMap<>();
                for (String pair : new String(Base64.getUrlDecoder().decode(query.substring(2)), StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
                JSONObject answer = answer(params);
                if (answer == null) {
                    throw new IllegalArgumentException("unknown m=" + params.get("m"));
                }
                reply = Base64.getUrlEncoder().withoutPadding().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException | JSONException e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** ipinfo's reply shape. A caller on this machine is where the machine's locale says it is. */
    public JSONObject country(InetAddress address) throws JSONException {
        JSONObject reply = new JSONObject().put("ip", address.getHostAddress());
        String country = Locale.getDefault().getCountry();
        // ipinfo.io answers a loopback or private address with a bogon flag and no country, and a
        // public address with its country, city, region and more. This stub is the reverse: it
        // gives a country only to a loopback or site-local caller, taken from the default locale.
        // Every other caller gets the ip field alone.
        if ((address.isLoopbackAddress() || address.isSiteLocalAddress()) && !country.isEmpty()) {
            reply.put("country", country);
        }
        return reply;
    }

    public JSONObject answer(Map<String, String> params) throws JSONException {
        String m = String.valueOf(params.get("m"));
        switch (m) {
            case "signup":
                return signup(params.get("uuid"), params.get("country"), params.get("from"));
            case "price":
                return price(params.get("phone"));
            case "rates":
                return rateList(params.get("iso"));
            case "addpoints":
                return addPoints(accountsByDevice.get(params.get("uuid")), params.get("points"), params.get("type"));
            case "setphone":
                return setPhone(accountsBySip.get(params.get("sip")), params.get("phone"));
            case "param":
                return new JSONObject().put("ads", settings.getJSONArray("ads"));
            default:
                return null;
        }
    }

    /** The device's account, created at its first signup; an inviter's account gains its bonus. */
    public JSONObject signup(String device, String country, String from) throws JSONException {
        if (device == null || device.isEmpty()) {
            return new JSONObject().put("errcode", -5);
        }
        JSONObject account = accountsByDevice.get(device);
        if (account == null) {
            String sip = String.valueOf(1000001 + accountsByDevice.size());
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                password.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
            }
            account = new JSONObject(settings.getJSONObject("account").toString())
                    .put("sip", sip).put("passwd", password.toString()).put("phone", "")
                    .put("servers", new JSONArray().put(new JSONObject().put("host", settings.getString("sip_host"))
                            .put("port", settings.getString("sip_port")).put("enport", settings.getString("sip_enport"))))
                    .put("points", settings.getInt("start_points")).put("wheel_points", 0)
                    .put("invite", "0").put("invite_points", 0)
                    .put("create_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            accountsByDevice.put(device, account);
            accountsBySip.put(sip, account);
            JSONObject inviter = from == null ? null : accountsBySip.get(from);
            if (inviter != null && inviter != account) {
                JSONObject bonus = settings.getJSONObject("account").getJSONObject("invite_country_points");
                int points = bonus.getJSONArray("10000").toString().contains("\"" + country + "\"") ? 10000
                        : bonus.getJSONArray("3000").toString().contains("\"" + country + "\"") ? 3000 : 1000;
                inviter.put("points", inviter.getInt("points") + points)
                        .put("invite_points", inviter.getInt("invite_points") + points)
                        .put("invite", String.valueOf(Integer.parseInt(inviter.getString("invite")) + 1));
            }
        }
        JSONObject reply = new JSONObject(account.toString()).put("errcode", 0).put("points", account.getString("points"));
        // Invite points are told once, at the signup that follows them.
        account.put("invite_points", 0);
        return reply;
    }

    /** The row whose dial prefix is the longest one that the number (00 or + and digits) starts with. */
    public String[] rateOf(String phone) {
        String digits = phone == null ? "" : phone.replaceFirst("^(00|\\+)", "");
        String[] best = null;
        for (String[] row : rates) {
            if (digits.startsWith(row[1]) && (best == null || row[1].length() > best[1].length())) {
                best = row;
            }
        }
        return best;
    }

    public JSONObject price(String phone) throws JSONException {
        String[] row = rateOf(phone);
        if (row == null) {
            return new JSONObject().put("errcode", -1);
        }
        return new JSONObject().put("errcode", 0).put("iso", row[0]).put("code", row[1]).put("points", Integer.parseInt(row[3]));
    }

    /** The rates table as [iso, code, name, rate] rows, of one country when iso is given. */
    public JSONObject rateList(String iso) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] row : rates) {
            if (iso == null || iso.isEmpty() || row[0].equalsIgnoreCase(iso)) {
                list.put(new JSONArray().put(row[0]).put(row[1]).put(row[2]).put(row[3]));
            }
        }
        return new JSONObject().put("errcode", 0).put("rates", list);
    }

    /** Adds points (negative: deducts them); a deduction past the balance is refused. */
    public JSONObject addPoints(JSONObject account, String points, String type) throws JSONException {
        if (account == null) {
            return new JSONObject().put("errcode", -2);
        }
        int change;
        try {
            change = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            return new JSONObject().put("errcode", -5);
        }
        int balance = account.getInt("points") + change;
        if (balance < 0) {
            return new JSONObject().put("errcode", -3).put("points", account.getString("points"));
        }
        account.put("points", balance);
        if ("wheel".equals(type)) {
            account.put("wheel_points", account.getInt("wheel_points") + change);
        }
        return new JSONObject().put("errcode", 0).put("points", String.valueOf(balance));
    }

    public JSONObject setPhone(JSONObject account, String phone) throws JSONException {
        if (account == null) {
            return new JSONObject().put("errcode", -2);
        }
        if (phone == null || phone.isEmpty()) {
            return new JSONObject().put("errcode", -5);
        }
        account.put("phone", phone);
        return new JSONObject().put("errcode", 0).put("phone", phone);
    }
}
