package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API backend (and its SMS sender): JDK HttpServer, state in memory.
 * Run: java stubs/server/apistub/ApiStubServer.java [port] [messages file]
 */
public class ApiStubServer {
    static class User {
        int id;
        String unionid, nickname, phone, password;
    }

    private final HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checked = new HashSet<>();
    private final List<String[]> messages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        String file = args.length > 1 ? args[1] : "stubs/server/messages.txt";
        ApiStubServer s = start(port, file);
        System.out.println("ApiStubServer listening on http://127.0.0.1:" + port + " with " + s.messages.size() + " messages from " + file);
    }

    public static ApiStubServer start(int port, String messagesFile) {
        try {
            return new ApiStubServer(port, messagesFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ApiStubServer(int port, String messagesFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(messagesFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", 4);
            if (f.length == 4 && !line.startsWith("#")) messages.add(f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code the SMS stand-in sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        User me = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("vzToken=")) me = sessions.get(part.trim());
            }
        }
        String path = ex.getRequestURI().getPath();
        String phone = p.getOrDefault("phone", "");
        switch (path) {
            case "/api/login/weixin": {
                User u = find("unionid", p.get("unionid"));
                if (u == null) {
                    u = newUser();
                    u.unionid = p.get("unionid");
                }
                u.nickname = p.get("nickname");
                login(ex, u);
                return;
            }
            case "/api/login/account": {
                User u = find("phone", phone);
                if (u == null || u.password == null || !u.password.equals(p.get("pwd"))) {
                    json(ex, false, "账号或密码错误", "\"\"");
                } else {
                    login(ex, u);
                }
                return;
            }
            case "/api/code/send": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS] " + phone + " " + code);
                json(ex, true, "", "\"\"");
                return;
            }
            case "/api/code/check":
                if (codes.containsKey(phone) && codes.get(phone).equals(p.get("code"))) {
                    checked.add(phone);
                    json(ex, true, "", "\"\"");
                } else {
                    json(ex, false, "验证码错误", "\"\"");
                }
                return;
            case "/api/user/setpassword": {
                User u = "1".equals(p.get("actionType")) ? me : find("phone", phone);
                String err = !checked.contains(phone) ? "请先验证手机号"
                        : !p.getOrDefault("pwd", "").equals(p.get("rePwd")) ? "两次输入密码不一致"
                        : u == null ? ("1".equals(p.get("actionType")) ? "请先登录" : "该手机号未绑定账号") : null;
                if (err != null) {
                    json(ex, false, err, "\"\"");
                    return;
                }
                for (User o : users) {
                    if (phone.equals(o.phone)) o.phone = null;
                }
                u.phone = phone;
                u.password = p.get("pwd");
                checked.remove(phone);
                json(ex, true, "", "\"\"");
                return;
            }
            case "/api/user/isbindmobile":
                if (me == null) {
                    json(ex, false, "请先登录", "\"\"");
                } else {
                    json(ex, true, "", "{\"isBind\":" + (me.phone != null) + ",\"MobilePhone\":" + q(me.phone == null ? "" : me.phone) + "}");
                }
                return;
            case "/api/msg/system": {
                int rows = num(p.get("rows"), 10);
                int from = (num(p.get("page"), 1) - 1) * rows;
                StringBuilder sb = new StringBuilder("[");
                for (int i = Math.max(from, 0); i < Math.min(from + rows, messages.size()); i++) {
                    String[] m = messages.get(i);
                    sb.append(sb.length() > 1 ? "," : "").append("{\"notifyType\":").append(num(m[0], 0))
                            .append(",\"notifyObj\":").append(num(m[1], 0)).append(",\"notifyTitle\":").append(q(m[2]))
                            .append(",\"notifyMsg\":").append(q(m[3])).append("}");
                }
                json(ex, true, "", sb.append("]").toString());
                return;
            }
            case "/live/topic":
                page(ex, "话题 " + p.get("topicId"));
                return;
            case "/live/channel":
                page(ex, "频道 " + p.get("channelId"));
                return;
            case "/live/liveroom":
                page(ex, "直播间 " + p.get("liveRoomId"));
                return;
            default:
                send(ex, 404, "application/json; charset=utf-8", "{\"isok\":false,\"Msg\":\"未知接口 " + path + "\",\"dataObj\":\"\"}");
        }
    }

    private User find(String field, String value) {
        for (User u : users) {
            if (value != null && value.equals("phone".equals(field) ? u.phone : u.unionid)) return u;
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        users.add(u);
        return u;
    }

    private void login(HttpExchange ex, User u) throws IOException {
        String token = "vzToken=" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u);
        json(ex, true, "", "{\"UserId\":" + u.id + ",\"Cookie\":" + q(token) + "}");
    }

    private static void json(HttpExchange ex, boolean ok, String msg, String data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", "{\"isok\":" + ok + ",\"Msg\":" + q(msg) + ",\"dataObj\":" + data + "}");
    }

    private static void page(HttpExchange ex, String what) throws IOException {
        String h = what.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + h + "</title></head><body><h1>" + h + "</h1></body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** JSON string literal. */
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
