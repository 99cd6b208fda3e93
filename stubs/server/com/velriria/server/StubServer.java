/*
 * Stand-in for the app's server, which can't be had here: one small in-memory HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1. It answers the paths that net.AdminNetManager (Retrofit,
 * under RetrofitManager.baseUrl) and url.Config (OkHttp) name, doing the real work on its own data.
 * Each area's endpoints live in one *Routes class; install() below registers them all.
 */
package com.velriria.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
    public static final String API = "/index.php/api/";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer instance;

    /** Always read as s.db inside a route: reset() replaces it. */
    public Db db = new Db();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Integer, java.util.function.Consumer<Map<String, Object>>> paidHooks = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastServed;

    /** One endpoint: gets the request's fields, returns a Resp (the {code,msg,data} envelope) or any object sent as JSON. */
    public interface Route {
        Object handle(Req q) throws Exception;
    }

    /** The one server of this JVM, started on a free port of 127.0.0.1 at the first call. */
    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            instance.start();
        }
        return instance;
    }

    public StubServer() {
        install();
    }

    /** Drops all data and seeds the server's own data again (each test starts from here). */
    public synchronized void reset() {
        db = new Db();
        files.clear();
        smsCodes.clear();
        paidHooks.clear();
        install();
    }

    private void install() {
        AuthRoutes.install(this);
        HomeRoutes.install(this);
        DoTaskRoutes.install(this);
        PublishRoutes.install(this);
        ManageRoutes.install(this);
        WalletRoutes.install(this);
        MeRoutes.install(this);
        InviteRoutes.install(this);
        PacketRoutes.install(this);
    }

    public void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            lastServed = System.currentTimeMillis();
            try {
                serve(ex);
            } finally {
                lastServed = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Whether no request is being served, and none came or ended in the last millis. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Runs a route here, without HTTP, with the fields given as name, value, ... (for tests' set-up). */
    public synchronized Object call(String name, String... fields) {
        Req q = new Req();
        for (int i = 0; i < fields.length; i += 2) q.fields.put(fields[i], fields[i + 1]);
        try {
            return routes.get(name).handle(q);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS: a random code per phone, printed and kept to check

    public synchronized String sms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code last sent to the phone; the code is used up. */
    public synchronized boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- payment orders: every job that is paid (task_pay's int type: 1 welfare tip, 2 task or VIP,
    // 3 more places, 4 deposit, 5 red packet, 6 recharge) makes one, and task_pay pays it

    /** A new unpaid "pay_orders" row (pay_id, ordernumber, user_id, money "0.00", type, state 0, and extra's keys). */
    public Map<String, Object> newOrder(int type, Object userId, double money, Map<String, Object> extra) {
        Map<String, Object> o = db.insert("pay_orders", "pay_id", Db.row("user_id", Integer.parseInt(String.valueOf(userId)),
                "money", Db.fmt(money), "type", type, "state", 0));
        o.put("ordernumber", String.valueOf(System.currentTimeMillis()) + o.get("pay_id"));
        if (extra != null) o.putAll(extra);
        return o;
    }

    /** What paying an order of this type does once the money is taken (each area registers its own). */
    public void onPaid(int type, java.util.function.Consumer<Map<String, Object>> hook) {
        paidHooks.put(type, hook);
    }

    /** Marks the order paid and runs its type's hook. */
    public void paid(Map<String, Object> order) {
        order.put("state", 1);
        java.util.function.Consumer<Map<String, Object>> hook = paidHooks.get(Db.num(order, "type"));
        if (hook != null) hook.accept(order);
    }

    // ---- files: uploads and seeded pictures, served under both "/" and API

    /** Stores the bytes and returns the path ("/uploads/...") that the app keeps and appends to its URL prefixes. */
    public synchronized String putFile(String name, byte[] data) {
        String path = "/uploads/" + (files.size() + 1) + "_" + name.replaceAll("[^\\w.]", "_");
        files.put(path, data);
        return path;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Stores a one-colour 64x64 PNG placeholder at path (for seeded pictures) and returns the path. */
    public String seedImage(String path, int rgb) {
        return seedImage(path, 64, 64, (x, y) -> rgb);
    }

    /** Stores a w x h PNG at path whose pixel (x, y) has the colour rgb.applyAsInt(x, y), and returns the path. */
    public synchronized String seedImage(String path, int w, int h, IntBinaryOperator rgb) {
        files.put(path, png(w, h, rgb));
        return path;
    }

    static byte[] png(int w, int h, IntBinaryOperator rgbAt) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int rgb = rgbAt.applyAsInt(x, y);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(data.length >>> 24);
        out.write(data.length >>> 16);
        out.write(data.length >>> 8);
        out.write(data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Pictures are asked for under both prefixes, sometimes with a doubled slash.
        String name = (path.startsWith(API) ? path.substring(API.length()) : path).replaceFirst("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            byte[] file = file("/" + name);
            Route route = routes.get(name);
            if (file != null) {
                body = file;
                type = "image/png";
            } else if (route == null) {
                status = 404;
                body = GSON.toJson(Resp.fail(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Req q = Req.parse(ex, readAll(ex.getRequestBody()));
                Object result;
                synchronized (this) {
                    result = route.handle(q);
                }
                body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                System.out.println("server " + name + " " + q.fields + " -> " + new String(body, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(Resp.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The envelope {code, msg, data}; 200 is success. */
    public static class Resp {
        public int code;
        public String msg;
        public Object data;

        public static Resp ok(Object data) {
            return ok("成功", data);
        }

        public static Resp ok(String msg, Object data) {
            Resp r = new Resp();
            r.code = 200;
            r.msg = msg;
            r.data = data;
            return r;
        }

        public static Resp fail(int code, String msg) {
            Resp r = new Resp();
            r.code = code;
            r.msg = msg;
            return r;
        }
    }

    /** A request's fields: query string, form body or multipart parts (uploaded files apart). */
    public static class Req {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();

        public static class Upload {
            public final String field, fileName;
            public final byte[] data;

            Upload(String field, String fileName, byte[] data) {
                this.field = field;
                this.fileName = fileName;
                this.data = data;
            }
        }

        /** The field's value, or null when absent. */
        public String s(String key) {
            return fields.get(key);
        }

        /** The field as an int, or def when absent, empty or not a number. */
        public int i(String key, int def) {
            try {
                return Integer.parseInt(fields.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The field as a number, or def when absent, empty or not a number. */
        public double d(String key, double def) {
            try {
                return Double.parseDouble(fields.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        static Req parse(HttpExchange ex, byte[] body) {
            Req q = new Req();
            q.form(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                q.multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                q.form(new String(body, StandardCharsets.UTF_8));
            }
            return q;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String field = attr(headers, "name");
                String fileName = attr(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) files.add(new Upload(field, fileName, bytes));
                else if (field != null) fields.put(field, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String headers, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }
}
