/*
 * Handles a link opened from outside the app. It reads the intent's data Uri and, by its shape,
 * either shows one of five Compose screens or starts a download at once. Each screen is a plain
 * Android view inside Compose, made of a label and buttons. Each button's index picks its label
 * from R.array.actions and is handed to EmptyActivityAction on click. proceed and
 * proceedAlternative both finish the activity: the first continues to MainActivity, the second
 * passes the link to whatever app handles ACTION_VIEW.
 */
package app.mvpwin555.android.ui.activities;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.*;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.*;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.mvpwin555.android.R;

import kotlin.jvm.functions.Function2;

import logging.DebugLog;

import pageloading.MainActivity;

import ui.*;

public final class EmptyActivity extends ComponentActivity {
  /**
   * Compose group keys indexed by screen 0 to 4. setScreen passes the entry to the composable
   * lambda, and screen adds one to it for its restart group.
   */
  private static final int[] KEYS = {339242792, -1545205566, -1138811436, -588503757, -1834771566};
  public boolean actionHandled;
  public Uri link;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    link = getIntent().getData();
    String name = link == null ? null : link.getLastPathSegment();
    if (link == null) setScreen(4);
    else if (!link.getScheme().startsWith("http")) setScreen(link.getHost() != null ? 1 : 2);
    else if (name != null && name.contains(".")) startDownload();
    else setScreen(3);
  }

  private void setScreen(int index) {
    ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(KEYS[index], true, new ComposeLambda(this, index)));
  }

  public final void startDownload() {
    ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(link));
    setScreen(0);
    // Action 0 runs straight away, without waiting for a click or for the download to end.
    new EmptyActivityAction(this, 0).invoke();
  }

  public final void DownloadContent(Composer composer, int changed) {
    screen(composer, changed, 0, getString(R.string.downloading, link), 1);
  }

  public final void SecondaryContent(Composer composer, int changed) {
    screen(composer, changed, 1, getString(R.string.no_link), 1);
  }

  public final void InnerContent(Composer composer, int changed) {
    screen(composer, changed, 2, String.valueOf(link), 2, 1);
  }

  public final void MainContent(Composer composer, int changed) {
    screen(composer, changed, 3, getString(R.string.open_link, link), 2, 3, 1);
  }

  private void screen(Composer composer, int changed, int index, String text, int... actions) {
    composer = composer.startRestartGroup(KEYS[index] + 1);
    if (changed == 0 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // The factory runs only when the view is first created and captures text and actions then.
      // With no update lambda, later recompositions leave the label as it was.
      AndroidView_androidKt.AndroidView(context -> {
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setText(text);
        screen.addView(label);
        for (int action : actions) {
          Button button = new Button(context);
          button.setText(getResources().getStringArray(R.array.actions)[action]);
          button.setOnClickListener(view -> new EmptyActivityAction(this, action).invoke());
          screen.addView(button);
        }
        return screen;
      }, null, null, composer, 0, 6);
    }
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) scope.updateScope(new EmptyActivityContent(this, changed, index));
  }

  public final void proceed() {
    DebugLog.log(actionHandled ? "Proceeding by choice" : "Proceeding after download");
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  public final void proceedAlternative() {
    startActivity(new Intent(Intent.ACTION_VIEW, link));
    finish();
  }
}
