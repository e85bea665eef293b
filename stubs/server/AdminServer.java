// Stand-in for the admin API server, which can't be had here: serves data/api.json and the font files
// beside it on loopback, the tags 20 a page, filtered by name (query) and by value (filter).
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class AdminServer {
    public final JsonObject data;
    private final HttpServer server;

    public AdminServer(File dir, int port) throws IOException {
        data = JsonParser.parseReader(new FileReader(new File(dir, "api.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            byte[] body = new byte[0];
            int status = 200;
            try {
                body = path[1].equals("fonts") ? Files.readAllBytes(new File(dir, path[2]).toPath())
                        : (path.length > 2 ? pages(path[2]) : path[1].equals("tags") ? tags(exchange.getRequestURI().getRawQuery()) : data.get(path[1])).toString().getBytes(UTF_8);
            } catch (Exception e) {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray pages(String tag) {
        JsonArray pages = new JsonArray();
        for (JsonElement page : data.getAsJsonArray("pages")) {
            if (page.getAsJsonObject().get("tag").getAsString().equals(tag)) pages.add(page);
        }
        return pages;
    }

    private JsonArray tags(String query) {
        Map<String, List<String>> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.computeIfAbsent(kv[0], key -> new ArrayList<>()).add(URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
        }
        String name = params.getOrDefault("query", List.of("")).get(0).toLowerCase();
        List<String> filter = params.getOrDefault("filter", List.of());
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("tags")) {
            JsonObject tag = row.getAsJsonObject();
            if (tag.get("name").getAsString().toLowerCase().contains(name)
                    && (filter.isEmpty() || filter.contains(tag.get("value").getAsString()))) rows.add(row);
        }
        int page = Integer.parseInt(params.get("page").get(0));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(page * 20, rows.size()); i++) out.add(rows.get(i));
        return out;
    }
}
