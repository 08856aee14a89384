package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrodor.libpasscore.security.PasswordEncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the sign-in (pass) server, which can't be had here. It is a plain replacement,
 * not the real service: it listens on 127.0.0.1, answers the pass paths in the envelope the pass
 * core reads ({errno, errmsg, data}), keeps the accounts, SMS codes, captchas and sessions in
 * memory and refuses a wrong code, password or captcha. SMS codes are printed, and a test reads
 * them with smsCode(phone). Start the app against it with -Dhavitms.server=url().
 */
public final class SignInServer implements AutoCloseable {
    static final int ERRNO_PARAM = 20001;
    static final int ERRNO_SMS_CODE = 20002;
    static final int ERRNO_CAPTCHA = 20003;
    static final int ERRNO_ACCOUNT = 20004;
    static final int ERRNO_RESET_PASSWORD = 20005;
    static final int ERRNO_PHONE_TAKEN = 20006;
    static final int ERRNO_NOT_LOGGED_IN = 20007;
    static final int ERRNO_TOKEN = 20008;

    private static final class Account {
        /** the account's id, which stays when its phone changes: the phone it was made with */
        String uid;
        String phone;
        String password;
        boolean initialPassword;
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** one-step tokens (validated code, initial password) to the phone they were given for */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** USS and STOKEN values to the account of their session */
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public SignInServer() throws IOException {
        this(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.start();
    }

    /** Answers the pass paths on a server that also serves others (the back-end replacement). */
    public SignInServer(HttpServer server) {
        this.server = server;
        for (String path : new String[]{"/sfpass/", "/api/", "/agreement"}) {
            server.createContext(path, this::handle);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An account that may sign in; with initialPassword it must set a new password first. */
    public void addAccount(String phone, String password, boolean initialPassword) {
        Account account = new Account();
        account.uid = phone;
        account.phone = phone;
        account.password = PasswordEncoder.encode(password);
        account.initialPassword = initialPassword;
        accounts.put(phone, account);
    }

    public boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the captcha image the token names, or null. */
    public String captchaText(String token) {
        return captchas.get(token);
    }

    public boolean hasSession(String uss) {
        return sessions.containsKey(uss);
    }

    /** The account id of a signed-in session (its USS or STOKEN), or null. */
    public String accountOfSession(String token) {
        Account account = token == null ? null : sessions.get(token);
        return account == null ? null : account.uid;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/sfpass/openservice/captchaimage")) {
            String token = exchange.getRequestURI().getQuery().substring("token=".length());
            String text = captchas.get(token);
            byte[] png = text == null ? new byte[0] : captchaImage(text);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, text == null ? 404 : 200, png);
            return;
        }
        if (path.equals("/agreement")) {
            send(exchange, 200, "<html><body><h1>平台服务协议</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String session = sessionPhone(exchange.getRequestHeaders().getFirst("Cookie"));
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(exchange, path, params, session);
        }
        send(exchange, answer == null ? 404 : 200,
                new Gson().toJson(answer == null ? new HashMap<>() : answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> answer(HttpExchange exchange, String path, JsonObject params, String session) {
        switch (path) {
            case "/sfpass/openservice/captchapair": {
                String token = newToken();
                captchas.put(token, String.format("%04d", random.nextInt(10000)));
                Map<String, Object> data = new HashMap<>();
                data.put("image", "/sfpass/openservice/captchaimage?token=" + token);
                data.put("imageToken", token);
                return ok(data);
            }
            case "/api/getsmscode": {
                String phone = params.has("phone") ? str(params, "phone") : session;
                if (phone == null || !phone.matches("\\d{11}")) {
                    return error(ERRNO_PARAM, "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[sign-in stand-in] SMS code for " + phone + ": " + code);
                Map<String, Object> data = new HashMap<>();
                data.put("count", 60);
                return ok(data);
            }
            case "/api/validatesmscode": {
                String phone = params.has("phone") ? str(params, "phone") : session;
                if (!takeSmsCode(phone, str(params, "vcode"))) {
                    return error(ERRNO_SMS_CODE, "验证码错误");
                }
                String token = newToken();
                tokens.put(token, phone);
                Map<String, Object> data = new HashMap<>();
                data.put("token", token);
                return ok(data);
            }
            case "/api/login": {
                String phone = str(params, "uname");
                Account account = accounts.get(phone == null ? "" : phone);
                if (params.has("vcode")) {
                    if (!takeSmsCode(phone, str(params, "vcode"))) {
                        return error(ERRNO_SMS_CODE, "验证码错误");
                    }
                } else {
                    String captcha = captchas.remove(String.valueOf(str(params, "token")));
                    if (captcha == null || !captcha.equals(str(params, "captcha"))) {
                        return error(ERRNO_CAPTCHA, "图片验证码错误");
                    }
                    if (account != null && !account.password.equals(str(params, "upass"))) {
                        return error(ERRNO_ACCOUNT, "账号或密码错误");
                    }
                }
                if (account == null) {
                    return error(ERRNO_ACCOUNT, "账号或密码错误");
                }
                if (account.initialPassword) {
                    String token = newToken();
                    tokens.put(token, phone);
                    Map<String, Object> answer = error(ERRNO_RESET_PASSWORD, "首次登录请修改初始密码");
                    Map<String, Object> data = new HashMap<>();
                    data.put("token", token);
                    data.put("phone", phone);
                    answer.put("data", data);
                    return answer;
                }
                return login(exchange, account);
            }
            case "/api/setpassword": {
                Account account = accountOfToken(str(params, "token"));
                if (account == null) {
                    return error(ERRNO_TOKEN, "请重新验证");
                }
                account.password = str(params, "upass");
                account.initialPassword = false;
                return login(exchange, account);
            }
            case "/api/resetpassword": {
                Account account = accountOfToken(str(params, "token"));
                if (account == null) {
                    return error(ERRNO_TOKEN, "请重新验证");
                }
                account.password = str(params, "password");
                account.initialPassword = false;
                return ok("");
            }
            case "/api/register": {
                String phone = str(params, "phone");
                if (!takeSmsCode(phone, str(params, "vcode"))) {
                    return error(ERRNO_SMS_CODE, "验证码错误");
                }
                if (accounts.containsKey(phone)) {
                    return error(ERRNO_PHONE_TAKEN, "该手机号已注册");
                }
                Account account = new Account();
                account.uid = phone;
                account.phone = phone;
                account.password = str(params, "upass");
                accounts.put(phone, account);
                Map<String, Object> data = new HashMap<>();
                data.put("uname", phone);
                data.put("phone", phone);
                return ok(data);
            }
            case "/api/modifyphone": {
                if (session == null) {
                    return error(ERRNO_NOT_LOGGED_IN, "请先登录");
                }
                if (!session.equals(tokens.remove(String.valueOf(str(params, "token"))))) {
                    return error(ERRNO_TOKEN, "请重新验证");
                }
                String phone = str(params, "phone");
                if (!takeSmsCode(phone, str(params, "vcode"))) {
                    return error(ERRNO_SMS_CODE, "验证码错误");
                }
                if (accounts.containsKey(phone)) {
                    return error(ERRNO_PHONE_TAKEN, "该手机号已注册");
                }
                Account account = accounts.remove(session);
                account.phone = phone;
                accounts.put(phone, account);
                return ok("");
            }
            case "/api/logout": {
                if (session == null) {
                    return error(ERRNO_NOT_LOGGED_IN, "请先登录");
                }
                sessions.values().removeIf(account -> account.phone.equals(session));
                return ok("");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> login(HttpExchange exchange, Account account) {
        String uss = newToken();
        String stoken = newToken();
        sessions.put(uss, account);
        sessions.put(stoken, account);
        exchange.getResponseHeaders().add("Set-Cookie", "USS=" + uss + "; Path=/");
        exchange.getResponseHeaders().add("Set-Cookie", "PTOKEN=" + newToken() + "; Path=/");
        Map<String, Object> data = new HashMap<>();
        data.put("stoken", stoken);
        data.put("phone", account.phone);
        return ok(data);
    }

    private Account accountOfToken(String token) {
        String phone = token == null ? null : tokens.remove(token);
        return phone == null ? null : accounts.get(phone);
    }

    private boolean takeSmsCode(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    /** the phone of the session whose USS or STOKEN cookie the request carries */
    private String sessionPhone(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String cookie : cookieHeader.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && (pair[0].equals("USS") || pair[0].equals("STOKEN")) && sessions.containsKey(pair[1])) {
                return sessions.get(pair[1]).phone;
            }
        }
        return null;
    }

    private static String str(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errno", 0);
        answer.put("errmsg", "");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errno", errno);
        answer.put("errmsg", errmsg);
        answer.put("data", "");
        return answer;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** the digits drawn as seven-segment figures, dark on light */
    private static byte[] captchaImage(String text) {
        // segments a b c d e f g, per digit
        String[] segments = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        int w = 20, h = 36, gap = 8;
        BufferedImage image = new BufferedImage(gap + text.length() * (w + gap), h + 2 * gap, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xF2F2F2));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new java.awt.Color(0x1A237E));
        for (int i = 0; i < text.length(); i++) {
            int x = gap + i * (w + gap), y = gap;
            for (char s : segments[text.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': g.fillRect(x, y, w, 3); break;
                    case 'b': g.fillRect(x + w - 3, y, 3, h / 2); break;
                    case 'c': g.fillRect(x + w - 3, y + h / 2, 3, h / 2); break;
                    case 'd': g.fillRect(x, y + h - 3, w, 3); break;
                    case 'e': g.fillRect(x, y + h / 2, 3, h / 2); break;
                    case 'f': g.fillRect(x, y, 3, h / 2); break;
                    default: g.fillRect(x, y + h / 2 - 1, w, 3); break;
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
