package backend;

/*
 * Stand-in for the app's own backend, which cannot be had here. It replaces, in one in-memory
 * process: the HTTP API under api./vip. appservice.example (and the altservice hosts), the web
 * pages under web.appservice.example / h5.altservice.example / test.h5.example, the translation
 * host, the sticker CDN, the IM service behind the RongCloud client stand-in (the /im protocol
 * agreed with that stand-in) and Qiniu's upload service (form and resumable upload as the Qiniu
 * SDK sends them; files are served back under /files/<key>).
 *
 * It listens with HTTPS on 127.0.0.1:443 only (-Dbackend.address= takes another loopback address).
 * Runs reach it by a hosts file (-Djdk.net.hosts.file=stubs/backend/hosts) and by trusting its certificate
 * (-Djavax.net.ssl.trustStore=target/backend/truststore.p12, made by make-cert.sh).
 * It stands for the mail/SMS gateway too: every verification code is printed to stdout and can be
 * read with GET https://api.appservice.example/dev/codes?to=<e-mail or +<dial code><phone>>.
 *
 * Start: java backend.Backend [keystore.p12]  (or -Dbackend.keystore=..., -Dbackend.storepass=...)
 * Tests: Backend.startIfNeeded().
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object run(Req r) throws Exception;
    }

    /** A non-JSON answer (file, page, zip). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final String[] headers;

        Raw(int status, String type, byte[] bytes, String... headers) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.headers = headers;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean anon;
        final Handler handler;

        Route(String method, String path, boolean anon, Handler handler) {
            this.method = method;
            this.parts = path.substring(1).split("/");
            this.anon = anon;
            this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpsServer server;

    static {
        Accounts.routes();
        Posts.routes();
        Social.routes();
        Im.routes();
        Media.routes();
    }

    private Backend() {
    }

    /** Registers a route that needs no token (a wrong token is ignored there). */
    static void open(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, true, h));
    }

    /** Registers a route where a sent token must be valid; handlers call r.me() when a user is required. */
    static void on(String method, String path, Handler h) {
        ROUTES.add(new Route(method, path, false, h));
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : System.getProperty("backend.keystore", "target/backend/keystore.p12"));
        System.out.println("[backend] listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /**
     * Starts the server in this JVM unless it runs already here or another process holds port 443.
     * Called from a class loader other than the system one (a Robolectric sandbox, which would also
     * swap the clock), it starts the system class loader's copy, so every sandbox shares one server.
     */
    public static synchronized void startIfNeeded() throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Backend.class.getClassLoader() != system) {
            try {
                Class<?> c = Class.forName(Backend.class.getName(), true, system);
                if (c != Backend.class) {
                    c.getMethod("startIfNeeded").invoke(null);
                    return;
                }
            } catch (ClassNotFoundException e) {
                // not on the system class path: start this copy
            }
        }
        if (server != null) {
            return;
        }
        try {
            start(System.getProperty("backend.keystore", "target/backend/keystore.p12"));
        } catch (BindException e) {
            // another instance already serves the port
        }
    }

    private static synchronized void start(String keystore) throws Exception {
        char[] pass = System.getProperty("backend.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")), 443), 64);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", Backend::serve);
        // started from a daemon thread, the server's own threads are daemons too and never keep a JVM alive
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        server = s;
    }

    private static void serve(HttpExchange ex) {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            out = dispatch(r);
        } catch (Req.Fail f) {
            // The JDK's server writes a status line without a reason phrase for 422, and the app's
            // HTTP client (xUtils) fails on such a line before it reads the body: validation
            // errors go out as 400 Bad Request, with the same body.
            status = f.status == 422 ? 400 : f.status;
            out = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Store.map("message", String.valueOf(e));
        }
        try {
            byte[] bytes;
            String type = "application/json; charset=utf-8";
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                status = raw.status;
                type = raw.type;
                bytes = raw.bytes;
                for (int i = 0; i + 1 < raw.headers.length; i += 2) {
                    ex.getResponseHeaders().add(raw.headers[i], raw.headers[i + 1]);
                }
            } else {
                bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
            if (!head && bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } catch (Exception e) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private static Object dispatch(Req r) throws Exception {
        if (r.host.startsWith("web.") || r.host.startsWith("h5.") || r.host.startsWith("test.h5.")) {
            return Media.page(r);
        }
        if (r.host.startsWith("emoji-cdn.")) {
            return Media.stickers(r);
        }
        if (r.host.startsWith("aws.translate.")) {
            synchronized (Store.LOCK) {
                return Media.translateAws(r);
            }
        }
        if (r.host.contains("qiniup.") || r.host.contains("qbox.")) {
            synchronized (Store.LOCK) {
                try {
                    return Media.qiniu(r);
                } catch (Req.Fail f) {
                    throw new Req.Fail(f.status, Store.map("error", f.getMessage()));
                }
            }
        }
        synchronized (Store.LOCK) {
            Route best = null;
            for (Route route : ROUTES) {
                if (matches(route, r) && (best == null || literals(route) > literals(best))) {
                    best = route;
                }
            }
            if (best != null) {
                r.auth(best.anon);
                return best.handler.run(r);
            }
        }
        throw new Req.Fail(404, "Not found: " + r.method + " " + r.rawPath);
    }

    private static int literals(Route route) {
        int n = 0;
        for (String p : route.parts) {
            n += "*".equals(p) ? 0 : 1;
        }
        return n;
    }

    private static boolean matches(Route route, Req r) {
        if (!route.method.equals(r.method) && !("GET".equals(route.method) && "HEAD".equals(r.method))) {
            return false;
        }
        if (route.parts.length != r.seg.length) {
            return false;
        }
        for (int i = 0; i < route.parts.length; i++) {
            if (!"*".equals(route.parts[i]) && !route.parts[i].equals(r.seg[i])) {
                return false;
            }
        }
        return true;
    }
}
