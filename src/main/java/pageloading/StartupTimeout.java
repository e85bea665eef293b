package io.sentry.cache;

import app.mvpwin555.android.network.response.settingsResponse.SettingsResponse;

import pageloading.MainActivity;

public final /* synthetic */ class f implements Runnable {
  public final MainActivity activity;
  public final SettingsResponse settings;

  public f(MainActivity activity, SettingsResponse settings) {
    this.activity = activity;
    this.settings = settings;
  }

  @Override
  public final void run() {
    activity.initializeApp(settings);
  }
}
