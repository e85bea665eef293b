/*
 * Runnable that MainActivity posts with a delay. When it fires it calls initializeApp with the
 * captured settings, which does nothing if initialization already happened.
 */
package pageloading;

import app.mvpwin555.android.network.response.settingsResponse.SettingsResponse;

public final /* synthetic */ class StartupTimeout implements Runnable {
  public final MainActivity activity;
  public final SettingsResponse settings;

  public StartupTimeout(MainActivity activity, SettingsResponse settings) {
    this.activity = activity;
    this.settings = settings;
  }

  @Override
  public final void run() {
    activity.initializeApp(settings);
  }
}
