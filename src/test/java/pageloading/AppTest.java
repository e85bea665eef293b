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

import com.google.gson.JsonElement;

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

    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts under view, each line one view; clicks those that are text. */
    static String texts(View view, String text) {
        String out = "";
        if (view instanceof TextView && (text == null || text.equals(((TextView) view).getText().toString()))) {
            out = ((TextView) view).getText() + "\n";
            if (text != null) view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i), text);
        return out;
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static CustAllTagsView list(MainActivity main) throws Exception {
        until(() -> main.findViewById(R.id.custAllTagsView) != null);
        return main.findViewById(R.id.custAllTagsView);
    }

    static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    @Test
    public void start_appliesSettingsAndShowsTags() throws Exception {
        MainActivity main = launch();
        until(() -> main.font != null && main.findViewById(R.id.custAllTagsView) != null);
        assertEquals("MVP Win News", main.<TextView>findViewById(R.id.title).getText().toString());
        until(() -> texts(main.getWindow().getDecorView(), null).contains("Elections"));
        System.out.print(texts(main.getWindow().getDecorView(), null));
    }

    @Test
    public void start_timeoutInitializesWhenFontDoesNotLoad() throws Exception {
        api.data.getAsJsonObject("settings").addProperty("font", "missing.ttf");
        MainActivity main = launch();
        until(() -> ShadowLog.getLogsForTag("CommonUtils").size() > 0);
        api.data.getAsJsonObject("settings").addProperty("font", "DejaVuSansMono-Oblique.ttf");
        assertNull(main.settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("MVP Win News", main.<TextView>findViewById(R.id.title).getText().toString());
    }

    @Test
    public void list_loadsPagesOfTwenty() throws Exception {
        CustAllTagsView list = list(launch());
        until(() -> list.getCount() == 25);
        assertEquals("Energy", row(list, 24));
    }

    @Test
    public void list_failedCallLeavesErrorState() throws Exception {
        JsonElement tags = api.data.remove("tags");
        CustAllTagsView list = list(launch());
        until(() -> list.items != null && list.items.getLoadState().getRefresh() instanceof LoadState.Error);
        api.data.add("tags", tags);
        assertEquals(0, list.getCount());
    }

    @Test
    public void tagClick_showsItsPages() throws Exception {
        MainActivity main = launch();
        CustAllTagsView list = list(main);
        until(() -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        until(() -> main.<TextView>findViewById(R.id.pages).getText().toString().equals("Who is running\nPolling stations"));
    }

    @Test
    public void filter_checkNarrowsListAndClearRestoresIt() throws Exception {
        MainActivity main = launch();
        CustAllTagsView list = list(main);
        ViewGroup filters = main.findViewById(R.id.filters);
        until(() -> texts(filters, null).equals("news\nsports\ntech\n") && list.getCount() == 25);
        texts(filters, "tech");
        until(() -> list.getCount() == 8 && filters.getChildCount() == 3);
        assertTrue(((CheckBox) filters.getChildAt(2)).isChecked());
        assertEquals("Smartphones", row(list, 0));
        texts(filters, "tech");
        until(() -> list.getCount() == 25);
    }

    @Test
    public void liveEvent_isLogged() throws Exception {
        list(launch());
        until(() -> {
            pusher.send("posts", "new-post", "{}");
            return ShadowLog.getLogsForTag("onEvent").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("new-post"));
        });
    }

    static EmptyActivity link(String link) {
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class, new Intent().setData(link == null ? null : Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void linkScreen_buttonsLeadWhereTheySay() {
        EmptyActivity open = link("https://example.org/news");
        assertEquals("Open https://example.org/news?\nContinue\nOpen in browser\nClose\n", texts(open.getWindow().getDecorView(), null));
        texts(open.getWindow().getDecorView(), "Open in browser");
        assertEquals(Intent.ACTION_VIEW, shadowOf(open).getNextStartedActivity().getAction());
        assertTrue(open.isFinishing());
        EmptyActivity proceed = link("https://example.org/news");
        texts(proceed.getWindow().getDecorView(), "Continue");
        assertEquals(MainActivity.class.getName(), shadowOf(proceed).getNextStartedActivity().getComponent().getClassName());
        EmptyActivity close = link(null);
        texts(close.getWindow().getDecorView(), "Close");
        assertTrue(close.isFinishing());
        EmptyActivity download = link("https://example.org/report.pdf");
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
        assertTrue(thumbnails.getChildAt(2).isSelected());
        assertFalse(thumbnails.getChildAt(0).isSelected());
    }
}
