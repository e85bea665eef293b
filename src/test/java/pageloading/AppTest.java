/*
 * Robolectric tests that run the app against a local json-server on port 8377 and the PusherServer
 * on 8378, both started once for the class. until drives the main looper's virtual clock and also
 * waits in real time, since HTTP replies arrive on real threads. texts flattens a view tree into
 * lines and clicks any view whose text matches a label. Some tests delete the font or stop the API
 * and only restore them at their end, so a failure midway can leave later tests without them.
 */
package pageloading;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.*;
import android.widget.*;

import androidx.paging.LoadState;

import java.io.*;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.mvpwin555.android.R;
import app.mvpwin555.android.ui.activities.*;
import app.mvpwin555.android.ui.views.CustAllTagsView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import server.PusherServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  static Process api;
  static PusherServer pusher = new PusherServer(8378);

  @BeforeClass
  public static void startServers() throws Exception {
    serve();
    pusher.start();
  }

  // The admin API: json-server on a copy of the stand-in's data.
  static void serve() throws Exception {
    // Copies fresh data on every start, so files a test deleted are back.
    copyData();
    api = new ProcessBuilder("node_modules/.bin/json-server", "-q", "-p", "8377", "-H", "127.0.0.1", "-s", "target/api", "target/api/db.json").inheritIO().start();
    // Tries up to 100 times, 100 ms apart, about 10 s in all, and returns at the first accepted
    // connection. If none comes, it returns anyway.
    for (int i = 0; i < 100; i++) {
      try (Socket socket = new Socket("127.0.0.1", 8377)) {
        return;
      } catch (IOException e) {
        Thread.sleep(100);
      }
    }
  }

  static void copyData() throws Exception {
    // waitFor makes the copy finish before the server starts.
    new ProcessBuilder("cp", "-r", "stubs/data/.", "target/api").start().waitFor();
  }

  @AfterClass
  public static void stopServers() {
    api.destroy();
  }

  static void until(BooleanSupplier done) {
    // Each round advances the virtual clock 20 ms and also sleeps 20 ms for real, so 250 rounds
    // give about 5 s of each. The 3000 ms startup timeout can therefore fire inside a wait.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      LockSupport.parkNanos(20_000_000);
    }
    assertTrue(done.getAsBoolean());
  }

  // The texts under view, a line each; clicks those that read click.
  static String texts(View view, String click) {
    String out = "";
    if (view instanceof TextView) {
      out = ((TextView) view).getText() + "\n";
      if (out.equals(click + "\n")) view.performClick();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i), click);
    return out;
  }

  static CustAllTagsView list(MainActivity main) {
    until(() -> main.findViewById(R.id.custAllTagsView) != null);
    return main.findViewById(R.id.custAllTagsView);
  }

  static MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void start_appliesSettingsAndShowsTags() {
    long start = SystemClock.uptimeMillis();
    MainActivity main = launch();
    until(() -> main.settings != null);
    // Settings applied within 3000 virtual ms, with a font loaded, means the font path got there
    // before the timeout.
    assertTrue(main.font != null && SystemClock.uptimeMillis() - start < 3000);
    // Expected order: the title, the three filter boxes, the empty pages text, then the first tag.
    until(() -> texts(main.getWindow().getDecorView(), null).startsWith("MVP Win News\nnews\nsports\ntech\n\nElections\n"));
    System.out.print(texts(main.getWindow().getDecorView(), null));
  }

  @Test
  public void start_timeoutInitializesWhenFontDoesNotLoad() throws Exception {
    new File("target/api/fonts/DejaVuSansMono-Oblique.ttf").delete();
    MainActivity main = launch();
    // A missing font file ends as a CommonUtils log line from the font thread.
    until(() -> ShadowLog.getLogsForTag("CommonUtils").size() > 0);
    assertNull(main.settings);
    // Three virtual seconds let the startup timeout fire, so the title shows without the font.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("MVP Win News", main.<TextView>findViewById(R.id.title).getText().toString());
    copyData();
  }

  @Test
  public void list_loadsPagesOfTwenty() {
    CustAllTagsView list = list(launch());
    // 21 rows: a full first page of 20 and a second page of 1, after which paging stops.
    until(() -> list.getCount() == 21);
    assertEquals("Space\n", texts(list.getAdapter().getView(20, null, list), null));
  }

  @Test
  public void list_failedCallLeavesErrorState() throws Exception {
    CustAllTagsView list = list(launch());
    until(() -> list.getCount() == 21);
    stopServers();
    api.waitFor();
    list.items.refresh();
    until(() -> list.items.getLoadState().getRefresh() instanceof LoadState.Error);
    serve();
  }

  @Test
  public void tagClick_showsItsPages() {
    MainActivity main = launch();
    CustAllTagsView list = list(main);
    until(() -> list.getCount() > 0);
    list.performItemClick(null, 0, 0);
    until(() -> texts(main.findViewById(R.id.pages), null).equals("Who is running\nPolling stations\n"));
  }

  @Test
  public void filter_checkNarrowsListAndClearRestoresIt() {
    MainActivity main = launch();
    CustAllTagsView list = list(main);
    ViewGroup filters = main.findViewById(R.id.filters);
    until(() -> texts(filters, null).equals("news\nsports\ntech\n") && list.getCount() == 21);
    // CheckBox is a TextView, so texts finds and clicks the box labelled tech.
    texts(filters, "tech");
    until(() -> list.getCount() == 7 && texts(filters, null).length() > 0);
    // The third box stays ticked because showValues re-ticks it from checked.
    assertTrue(((CheckBox) filters.getChildAt(2)).isChecked());
    assertEquals("Smartphones\n", texts(list.getAdapter().getView(0, null, list), null));
    texts(filters, "tech");
    until(() -> list.getCount() == 21);
  }

  @Test
  public void liveEvent_isLogged() {
    list(launch());
    until(() -> {
      // Sending again each round covers a subscription not yet confirmed. The test expects an
      // ERROR log under onEvent that names the event.
      pusher.send("posts", "new-post", "{}");
      return ShadowLog.getLogsForTag("onEvent").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("new-post"));
    });
  }

  static EmptyActivity link(String link, String button) {
    // A null link leaves the intent with no data, which takes EmptyActivity to screen 4.
    EmptyActivity screen = Robolectric.buildActivity(EmptyActivity.class, new Intent().setData(link == null ? null : Uri.parse(link))).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    texts(screen.getWindow().getDecorView(), button);
    return screen;
  }

  @Test
  public void linkScreen_buttonsLeadWhereTheySay() {
    EmptyActivity open = link("https://example.org/news", "Open in browser");
    assertEquals("Open https://example.org/news?\nContinue\nOpen in browser\nClose\n", texts(open.getWindow().getDecorView(), null));
    assertEquals(Intent.ACTION_VIEW, shadowOf(open).getNextStartedActivity().getAction());
    assertTrue(open.isFinishing() && link(null, "Close").isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(link("https://example.org/news", "Continue")).getNextStartedActivity().getComponent().getClassName());
    EmptyActivity download = link("https://example.org/report.pdf", null);
    // The Robolectric DownloadManager shadow records the enqueued request at index 0.
    assertNotNull(shadowOf(download.getSystemService(DownloadManager.class)).getRequest(0));
    assertEquals(MainActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void gallery_thumbnailClickShowsItsPage() {
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
        new Intent().putExtra("images", new String[] {"file:///a.png", "file:///b.png", "file:///c.png"})).setup().get();
    ViewGroup thumbnails = (ViewGroup) ((ViewGroup) gallery.getViewPager().getParent()).getChildAt(1);
    thumbnails.getChildAt(2).performClick();
    assertEquals(2, gallery.getViewPager().getCurrentItem());
    assertTrue(thumbnails.getChildAt(2).isSelected() && !thumbnails.getChildAt(0).isSelected());
  }
}
