// Stand-in for the Pusher server, which can't be had here: a WebSocket server on loopback that speaks
// the Pusher protocol far enough to connect and subscribe; send() delivers an event to a channel.
package server;

import com.google.gson.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class PusherServer extends WebSocketServer {
    private final Map<WebSocket, Set<String>> channels = new ConcurrentHashMap<>();

    public PusherServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public void send(String channel, String event, String data) {
        channels.forEach((connection, subscribed) -> {
            if (subscribed.contains(channel)) connection.send(message(event, channel, data));
        });
    }

    private static String message(String event, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) message.addProperty("channel", channel);
        message.addProperty("data", data);
        return message.toString();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        channels.put(connection, ConcurrentHashMap.newKeySet());
        connection.send(message("pusher:connection_established", null, "{\"socket_id\":\"1.1\",\"activity_timeout\":120}"));
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        if (event.equals("pusher:subscribe")) {
            String channel = message.getAsJsonObject("data").get("channel").getAsString();
            channels.get(connection).add(channel);
            connection.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:ping")) {
            connection.send(message("pusher:pong", null, "{}"));
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        channels.remove(connection);
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
    }

    @Override
    public void onStart() {
    }
}
