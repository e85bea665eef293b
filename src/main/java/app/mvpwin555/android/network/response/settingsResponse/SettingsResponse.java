/*
 * Gson target for settings: the title text, font file name, Pusher key and channels.
 */
package app.mvpwin555.android.network.response.settingsResponse;

public final class SettingsResponse {
  public String appName;
  public String font;
  public String pusherKey;
  public java.util.List<String> channels;
}
