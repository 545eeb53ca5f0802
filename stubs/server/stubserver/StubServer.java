// Stand-in server, not part of the app: fakes the in-house apps list and the movie catalogue
// the app reads, answering from the data files in stubs/data.
package stubserver;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import org.json.*;

public class StubServer {
    static final File DATA = new File("stubs/data");
    static final String JS = "application/json; charset=utf-8";

    public static HttpServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
            s.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    try {
                        serve(ex);
                    } catch (Exception e) {
                        send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
                    } finally {
                        ex.close();
                    }
                }
            });
            s.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        start(port);
        System.out.println("StubServer on port " + port);
    }

    static byte[] read(String n) throws IOException {
        return Files.readAllBytes(new File(DATA, n).toPath());
    }

    static JSONObject json(String n) throws Exception {
        return new JSONObject(new String(read(n), "UTF-8"));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    static void serve(HttpExchange ex) throws Exception {
        String p = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (!"GET".equals(ex.getRequestMethod())) p = "";
        if (p.equals("/apps")) {
            JSONObject d = json("apps.json");
            JSONArray all = d.getJSONArray("apps"), keep = new JSONArray();
            for (int i = 0; i < all.length(); i++)
                if (!all.getJSONObject(i).optString("PackageName").equals(q.get("package"))) keep.put(all.get(i));
            d.put("apps", keep);
            send(ex, 200, JS, d.toString().getBytes("UTF-8"));
            return;
        }
        if (p.equals("/poster.png")) {
            send(ex, 200, "image/png", read("poster.png"));
            return;
        }
        boolean search = p.equals("/movies/search");
        if (!search && !p.equals("/movies/suggestions")) {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        JSONArray all = json("movies.json").getJSONArray("movies"), out = new JSONArray();
        String s = q.get(search ? "query" : "id");
        s = s == null ? "" : s.trim();
        String[] words = s.toLowerCase(Locale.ROOT).split("\\s+");
        Set<String> g = new HashSet<String>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            JSONArray mg = m.getJSONArray("genres");
            if (!search && m.optString("id").equals(s)) for (int j = 0; j < mg.length(); j++) g.add(mg.getString(j));
        }
        for (int i = 0; i < all.length() && !s.isEmpty(); i++) {
            JSONObject m = all.getJSONObject(i);
            boolean ok = false;
            if (search) {
                ok = true;
                for (String w : words) ok &= m.getString("title").toLowerCase(Locale.ROOT).contains(w);
            } else if (!m.optString("id").equals(s)) {
                JSONArray mg = m.getJSONArray("genres");
                for (int j = 0; j < mg.length(); j++) ok |= g.contains(mg.getString(j));
            }
            if (ok) out.put(m);
        }
        send(ex, 200, JS, new JSONObject().put("movies", out).toString().getBytes("UTF-8"));
    }
}
