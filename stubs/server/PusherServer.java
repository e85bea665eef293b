// Stand-in for the Pusher server, which can't be had here: a WebSocket server on loopback that speaks
// the Pusher protocol far enough to connect and subscribe; send() delivers an event on a channel.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class PusherServer extends WebSocketServer {
  public PusherServer(int port) {
    super(new InetSocketAddress("127.0.0.1", port));
    setReuseAddr(true);
  }

  public void send(String channel, String event, String data) {
    broadcast(message(event, channel, data));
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
    // Every connection gets this one fixed socket id, unlike Pusher, which issues a unique id per
    // connection.
    connection.send(message("pusher:connection_established", null, "{\"socket_id\":\"1.1\",\"activity_timeout\":120}"));
  }

  @Override
  public void onMessage(WebSocket connection, String text) {
    JsonObject message = JsonParser.parseString(text).getAsJsonObject();
    String event = message.get("event").getAsString();
    if (event.equals("pusher:subscribe")) {
      // Confirms any channel at once, private ones too, where Pusher first checks an auth
      // signature.
      connection.send(message("pusher_internal:subscription_succeeded", message.getAsJsonObject("data").get("channel").getAsString(), "{}"));
    } else if (event.equals("pusher:ping")) {
      connection.send(message("pusher:pong", null, "{}"));
    }
  }

  @Override
  public void onClose(WebSocket connection, int code, String reason, boolean remote) {
  }

  @Override
  public void onError(WebSocket connection, Exception e) {
  }

  @Override
  public void onStart() {
  }
}
