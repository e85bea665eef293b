// Stand-in for the admin API server, which can't be had here: serves data/api.json on loopback,
// the tag list 20 rows a page, filtered by name ("query") and by value ("filter").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class AdminServer {
    public final JsonObject data;
    private final File dir;
    private final HttpServer server;

    public AdminServer(File dir, int port) throws IOException {
        this.dir = dir;
        data = JsonParser.parseReader(new FileReader(new File(dir, "api.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        int status = 200;
        byte[] body;
        try {
            if (path[0].equals("fonts")) {
                body = Files.readAllBytes(new File(dir, path[1]).toPath());
            } else if (path[0].equals("tags")) {
                body = (path.length > 1 ? pages(Integer.parseInt(path[1])) : tags(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = data.get(path[0]).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = e instanceof IOException ? 404 : 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonArray pages(int tag) {
        JsonArray pages = new JsonArray();
        for (JsonElement page : data.getAsJsonArray("pages")) {
            if (page.getAsJsonObject().get("tag").getAsInt() == tag) pages.add(page);
        }
        return pages;
    }

    private JsonArray tags(String rawQuery) {
        int page = 1;
        String query = "";
        List<String> filter = new ArrayList<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
            if (kv[0].equals("page")) page = Integer.parseInt(value);
            else if (kv[0].equals("query")) query = value.toLowerCase();
            else if (kv[0].equals("filter")) filter.add(value);
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray("tags")) {
            JsonObject tag = row.getAsJsonObject();
            if (tag.get("name").getAsString().toLowerCase().contains(query)
                    && (filter.isEmpty() || filter.contains(tag.get("value").getAsString()))) rows.add(row);
        }
        JsonArray out = new JsonArray();
        rows.subList(Math.min((page - 1) * 20, rows.size()), Math.min(page * 20, rows.size())).forEach(out::add);
        return out;
    }
}
