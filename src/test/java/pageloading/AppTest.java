package pageloading;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.*;
import android.widget.*;

import androidx.paging.LoadState;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.mvpwin555.android.R;
import app.mvpwin555.android.ui.activities.*;
import app.mvpwin555.android.ui.views.CustAllTagsView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import server.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static AdminServer api;
    static PusherServer pusher;

    @BeforeClass
    public static void startServers() throws Exception {
        api = new AdminServer(new File("stubs/data"), 8377);
        pusher = new PusherServer(8378);
        pusher.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        api.stop();
        pusher.stop();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The views under root whose text is text, or all texts when text is null. */
    static String find(View root, String text, StringBuilder out) {
        if (root instanceof TextView && (text == null || text.equals(((TextView) root).getText().toString()))) {
            out.append(((TextView) root).getText()).append('\n');
            if (text != null) root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), text, out);
        return out.toString();
    }

    static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> list(main) != null && list(main).getCount() >= 20);
        return main;
    }

    static CustAllTagsView list(MainActivity main) {
        return main.findViewById(R.id.custAllTagsView);
    }

    @Test
    public void start_showsSettingsAndFirstPage() throws Exception {
        MainActivity main = start();
        assertEquals("MVP Win News", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertNotNull(main.font);
        System.out.println(find(main.getWindow().getDecorView(), null, new StringBuilder()));
    }

    @Test
    public void start_initializesAfterTimeoutWhenFontDoesNotLoad() throws Exception {
        api.data.getAsJsonObject("settings").addProperty("font", "missing.ttf");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            until(() -> ShadowLog.getLogsForTag("CommonUtils").size() > 0);
            assertNull(main.settings);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("MVP Win News", ((TextView) main.findViewById(R.id.title)).getText().toString());
            assertNull(main.font);
        } finally {
            api.data.getAsJsonObject("settings").addProperty("font", "DejaVuSansMono-Oblique.ttf");
        }
    }

    @Test
    public void list_loadsTheSecondPage() throws Exception {
        CustAllTagsView list = list(start());
        until(() -> list.getCount() == 25);
        assertEquals("Energy", ((TextView) list.getAdapter().getView(24, null, list)).getText().toString());
    }

    @Test
    public void list_showsErrorStateWhenCallFails() throws Exception {
        com.google.gson.JsonElement tags = api.data.remove("tags");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            until(() -> list(main) != null && list(main).items != null && list(main).items.getLoadState().getRefresh() instanceof LoadState.Error);
            assertEquals(0, list(main).getCount());
        } finally {
            api.data.add("tags", tags);
        }
    }

    @Test
    public void tagClick_showsThatTagsPages() throws Exception {
        MainActivity main = start();
        list(main).performItemClick(null, 0, 0);
        TextView pages = main.findViewById(R.id.pages);
        until(() -> pages.getText().toString().equals("Who is running\nPolling stations"));
    }

    @Test
    public void filter_narrowsTheListAndClearingRestoresIt() throws Exception {
        MainActivity main = start();
        ViewGroup filters = main.findViewById(R.id.filters);
        until(() -> filters.getChildCount() == 3);
        find(filters, "tech", new StringBuilder());
        until(() -> list(main).getCount() == 8 && filters.getChildCount() == 3);
        assertTrue(((CheckBox) filters.getChildAt(2)).isChecked());
        assertEquals("Smartphones", ((TextView) list(main).getAdapter().getView(0, null, list(main))).getText().toString());
        find(filters, "tech", new StringBuilder());
        until(() -> list(main).getCount() == 25);
    }

    @Test
    public void liveEvent_isLogged() throws Exception {
        start();
        until(() -> {
            pusher.send("posts", "new-post", "{\"id\":7}");
            return ShadowLog.getLogsForTag("onEvent").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("new-post"));
        });
    }

    @Test
    public void linkScreen_buttonsLeadWhereTheySay() throws Exception {
        EmptyActivity open = link("https://example.org/news");
        assertEquals("Open https://example.org/news?\nContinue\nOpen in browser\nClose\n", find(open.getWindow().getDecorView(), null, new StringBuilder()));
        find(open.getWindow().getDecorView(), "Open in browser", new StringBuilder());
        assertEquals(Intent.ACTION_VIEW, shadowOf(open).getNextStartedActivity().getAction());
        assertTrue(open.isFinishing());
        EmptyActivity proceed = link("https://example.org/news");
        find(proceed.getWindow().getDecorView(), "Continue", new StringBuilder());
        assertEquals(MainActivity.class.getName(), shadowOf(proceed).getNextStartedActivity().getComponent().getClassName());
        EmptyActivity close = link(null);
        find(close.getWindow().getDecorView(), "Close", new StringBuilder());
        assertTrue(close.isFinishing());
        EmptyActivity download = link("https://example.org/report.pdf");
        assertNotNull(shadowOf((DownloadManager) download.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals(MainActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
    }

    static EmptyActivity link(String link) throws InterruptedException {
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class, new Intent().setData(link == null ? null : Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void gallery_thumbnailClickShowsItsPage() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("images", new String[] {"file:///a.png", "file:///b.png", "file:///c.png"})).setup().get();
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) gallery.getViewPager().getParent()).getChildAt(1);
        thumbnails.getChildAt(2).performClick();
        assertEquals(2, gallery.getViewPager().getCurrentItem());
        assertTrue(thumbnails.getChildAt(2).isSelected());
        assertFalse(thumbnails.getChildAt(0).isSelected());
    }
}
