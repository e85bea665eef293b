/*
 * Starts the app from the admin settings, which arrive on the main thread. Their arrival sets off
 * both a 3000 ms StartupTimeout and a font download on a background thread. That thread copies the
 * named file into the cache, loads it as a Typeface and hands off to FontLoadedAction on the main
 * thread. On failure it only logs, leaving the timeout to initialize without a font. initializeApp
 * acts only on its first call: it sets the title, adds the tags fragment and connects Pusher, and
 * onDestroy closes that connection.
 */
package pageloading;

import android.graphics.Typeface;
import android.os.*;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.appmysite.baselibrary.utils.CommonUtils;
import com.pusher.client.*;

import java.io.File;
import java.nio.file.*;

import app.mvpwin555.android.R;
import app.mvpwin555.android.network.AdminInterface;
import app.mvpwin555.android.network.response.settingsResponse.SettingsResponse;

import loginevents.PusherEventLogger;

public final class MainActivity extends ComponentActivity {
  public final Handler handler = new Handler(Looper.getMainLooper());
  public AdminInterface api;
  public SettingsResponse settings;
  public Typeface font;
  public Pusher pusher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    api = AdminInterface.create(this);
    AdminInterface.load(api.getSettings(), settings -> {
      StartupTimeout timeout = new StartupTimeout(this, settings);
      handler.postDelayed(timeout, 3000);
      // execute and the file copy both block, and network calls on the main thread throw
      // NetworkOnMainThreadException.
      new Thread(() -> {
        try {
          File file = new File(getCacheDir(), settings.font);
          Files.copy(api.getFont(settings.font).execute().body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
          font = Typeface.createFromFile(file);
          handler.post(new FontLoadedAction(handler, timeout, this, settings)::invoke);
        } catch (Exception e) {
          CommonUtils.INSTANCE.showLogs("[DynamicFontManager] " + e);
        }
      }).start();
    });
  }

  public final void initializeApp(SettingsResponse settings) {
    // Also skips when the delayed timeout fires after the activity is gone.
    if (this.settings != null || isDestroyed()) return;
    this.settings = settings;
    TextView title = findViewById(R.id.title);
    title.setText(settings.appName);
    // font is null when the download failed, and setTypeface(null) falls back to the default face.
    title.setTypeface(font);
    getFragmentManager().beginTransaction().add(R.id.main, new PostTagsFragment()).commit();
    pusher = new Pusher(settings.pusherKey, new PusherOptions().setHost(getString(R.string.pusher_host))
        .setWsPort(getResources().getInteger(R.integer.pusher_port)).setUseTLS(false));
    pusher.connect();
    for (int i = 0; i < settings.channels.size(); i++) {
      pusher.subscribe(settings.channels.get(i)).bindGlobal(new PusherEventLogger(i));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (pusher != null) pusher.disconnect();
  }
}
