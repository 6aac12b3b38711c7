/*
 * Robolectric tests for the analytics trace: session start and end with upload, failed-upload
 * counting, exposure timings of shown views, captured taps, web-page clicks, the trace WebSocket
 * connection and the header's device ids. setUp starts a local CollectServer, points
 * TraceFileHelper at it and resets shared trace state on the trace handler thread. Each test then
 * drives an activity, pumps the main looper through waitFor, and inspects the server's received
 * requests, FullTrace's events or the cache file.
 */
package analytics.autotrack.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.YhxyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import oaid.service.OpenIdsStandInService;
import stat.collect.CollectServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CollectServer server;

    @Before
    public void setUp() throws Exception {
        server = new CollectServer(null);
        TraceFileHelper.serverUrl = server.url();
        // The state is reset on the trace handler thread, where the trace code runs, so a session
        // from an earlier test cannot carry over. Start and activity times go to zero, and the
        // session timeout is set to 200 ms, which the launch test relies on.
        onTraceThread(() -> {
            StatState state = StatCore.getInstance().state;
            state.sessionInfo.startTime = 0;
            state.lastActiveTime = 0;
            state.sessionTimeOut = 200;
            FullTrace.instance.reset(app, false);
        });
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // Cleared so that trace code running after the test has no address for the closed server.
        TraceFileHelper.serverUrl = null;
    }

    private static void onTraceThread(Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Posts the task to FullTrace's handler and waits up to 10 s on the latch, so the task has
        // finished on that thread before the caller goes on; a timeout fails the test.
        FullTrace.instance.handler.post(() -> {
            task.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, idling the main looper and sleeping 20 ms each time (about 10 s
        // in all), then asserts the condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private JSONObject received(String query) throws Exception {
        // Iterates under the list's own lock. The first request whose target ends with query gives
        // its body as JSON, or null when none matches.
        synchronized (server.received) {
            for (CollectServer.Received r : server.received) {
                if (r.target.endsWith(query)) {
                    return new JSONObject(r.body);
                }
            }
        }
        return null;
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates. A down and an up 50 ms apart, sent to
        // the decor view, pass through the window callback as a real tap would.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = view.getRootView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void launchAndPauseStoreTheSessionAndItsTraceWhichTheUploadSends() throws Exception {
        ActivityController<YhxyActivity> screen = Robolectric.buildActivity(YhxyActivity.class).setup();
        waitFor(() -> StatCore.getInstance().getSessionId() > 0);
        long start = StatCore.getInstance().getSessionId();
        screen.pause();
        // The 300 ms sleep runs past the 200 ms session timeout set in setUp.
        Thread.sleep(300);
        // the delayed check (timeout + 100 ms) ends the session; the upload pass that follows sends both files
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Both requests have to arrive before received is read, because it returns null for a
        // query with no match.
        waitFor(() -> server.received.size() == 2);

        JSONObject session = received("track=0").getJSONArray("ss").getJSONObject(0);
        assertEquals(start, session.getLong("s"));
        assertTrue(session.getLong("e") >= start);
        JSONObject frame = received("track=1");
        assertEquals(start, frame.getJSONArray("pr").getJSONObject(0).getLong("s"));
        assertEquals("mantou0tools1stat", frame.getJSONObject("he").getString("k"));
        assertEquals(0, frame.getJSONObject("trace").getInt("failed_cnt"));
        // Once the timeout has ended the session, the id reads 0 again, which is the value the
        // other tests wait to move past.
        assertEquals(0, StatCore.getInstance().getSessionId());
        // Uploaded files are removed afterwards, so neither prefix may list anything.
        waitFor(() -> TraceFileHelper.instance.listTraceFiles(app, FileConstants.TRACK_SEND_DATA_PREFIX).isEmpty()
                && TraceFileHelper.instance.listTraceFiles(app, FileConstants.SEND_DATA_PREFIX).isEmpty());
    }

    @Test
    public void failedUploadsCountFailuresAndThePassStopsAfterFive() throws Exception {
        server.status = 500;
        for (int i = 0; i < 7; i++) {
            // Seven frames are queued, each with failed_cnt 0, while every answer from the server
            // is 500.
            TraceFileHelper.instance.write(app, "{\"he\":{},\"trace\":{\"failed_cnt\":0}}", true);
        }
        onTraceThread(new TraceRetryTask(TraceFileHelper.instance, app));
        List<String> files = TraceFileHelper.instance.listTraceFiles(app, FileConstants.TRACK_SEND_DATA_PREFIX);
        assertEquals(7, files.size());
        for (int i = 0; i < 7; i++) {
            JSONObject frame = new JSONObject(FileWriter.readFile(app, files.get(i)));
            // In list order, the first five frames show one failure each and the last two show
            // none, so the retry pass stops after five failed sends.
            assertEquals(i < 5 ? 1 : 0, frame.getJSONObject("trace").getInt("failed_cnt"));
        }
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void theShownScreensClickableViewsGoIntoTheTraceAsTimings() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab strip's first child holds the tab views, and index 2 is the third tab.
        View tab = ((ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2);
        waitFor(() -> ExposureTracker.instance.itemsByView.size() > 0);
        // a scroll re-checks the screen 350 ms later, which opens the view exposures
        ExposureTracker.instance.scrollListener.onScrollChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> !ExposureTracker.instance.paramsByView.isEmpty());
        // The short sleep gives the exposure a measurable length, so the duration check and the e
        // > s check can pass.
        Thread.sleep(50);
        screen.pause();
        // Pausing writes the cache, which is polled until both the timing array and the shown-view
        // array have entries; a null read counts as not yet written.
        waitFor(() -> {
            JSONObject c = cache();
            return c != null && c.optJSONArray("ti").length() > 0 && c.optJSONArray("sv").length() > 0;
        });
        // The expected path is the activity class name followed by pathOf's chain from the root
        // view down to the tab.
        String tabPath = MainActivity.class.getName() + pathOf(tab);
        JSONObject cache = cache();
        JSONObject names = cache.getJSONObject("sd");
        JSONArray timings = cache.getJSONArray("ti");
        boolean found = false;
        for (int i = 0; i < timings.length(); i++) {
            JSONObject t = timings.getJSONObject(i);
            // Timing names are keys into the sd dictionary, whose values are view paths; a match
            // must also have e after s and user equal to 1.
            found |= tabPath.equals(names.optString(t.getString("name"))) && t.getLong("e") > t.getLong("s") && t.getInt("user") == 1;
        }
        assertTrue(cache.toString(), found);
        JSONArray views = cache.getJSONArray("sv");
        found = false;
        for (int i = 0; i < views.length(); i++) {
            found |= tabPath.equals(views.getJSONObject(i).getString("n")) && views.getJSONObject(i).getLong("d") > 0;
        }
        assertTrue(views.toString(), found);
    }

    /** The trace's cache file, or an empty frame while it is being written. */
    private JSONObject cache() {
        // Any read or parse failure gives null, so callers keep polling until the file is
        // complete.
        try {
            return new JSONObject(new String(Files.readAllBytes(
                    new File(app.getCacheDir(), FileConstants.FULL_STAT_CACHE_FILE).toPath()), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String pathOf(View view) {
        String path = "";
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The root's parent is not a ViewGroup, so the root gets index 0. Each step prepends
            // /SimpleName[index], so for the tab the path ends in
            // /SlidingTabIndicator[0]/TabView[2].
            int index = v.getParent() instanceof android.view.ViewGroup ? ((android.view.ViewGroup) v.getParent()).indexOfChild(v) : 0;
            path = "/" + v.getClass().getSimpleName() + "[" + index + "]" + path;
        }
        return path;
    }

    @Test
    public void aTapOnTheScreenIsRecordedAsAClickEvent() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window callback is a TouchTrackingCallback, and the tap below is dispatched through
        // it.
        assertTrue(screen.getWindow().getCallback() instanceof TouchTrackingCallback);
        waitFor(() -> StatCore.getInstance().getSessionId() > 0);
        tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // The pager moving to page 2 shows that the tap reached the tab.
        assertEquals(2, screen.pager.getCurrentItem());
        waitFor(() -> FullTrace.instance.events.length() == 1);
        JSONObject event = FullTrace.instance.events.getJSONObject(0);
        assertEquals(StatCore.getInstance().getSessionId(), event.getLong("ss"));
        // The recorded value is the tab's text, and the path ends at that tab within the strip.
        assertEquals("发现", event.getString("v"));
        assertTrue(event.getString("path"), event.getString("path").endsWith("/SlidingTabIndicator[0]/TabView[2]"));
    }

    @Test
    public void aWebPageGetsTheScriptAndItsClicksAreRecorded() throws Exception {
        YhxyActivity screen = Robolectric.buildActivity(YhxyActivity.class).setup().get();
        waitFor(() -> StatCore.getInstance().getSessionId() > 0);
        WebView web = new WebView(screen);
        final int[] progress = {-1};
        WebChromeClient chrome = AutoTraceController.instance.wrapChromeClient(screen, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress[0] = newProgress;
            }
        });
        web.setWebChromeClient(chrome);
        // Calling the wrapper at 100 must reach the inner client and also evaluate the bundled
        // asset script in the page.
        chrome.onProgressChanged(web, 100);
        assertEquals(100, progress[0]);
        assertEquals(PermissionUtils.readAsset(app, "mtj_autoTracker.js"), shadowOf(web).getLastEvaluatedJavascript());
        PageSession page = (PageSession) shadowOf(web).getJavascriptInterface("WebViewInterface");
        // The JSON path array of p and i pairs becomes /html[0]/a[2], and ct marks the event as
        // coming from a page.
        page.onClick("{\"url\":\"https://example.test/a\",\"text\":\"Go\",\"path\":[{\"p\":\"html\",\"i\":\"0\"},{\"p\":\"a\",\"i\":\"2\"}]}");
        waitFor(() -> FullTrace.instance.events.length() == 1);
        JSONObject event = FullTrace.instance.events.getJSONObject(0);
        assertEquals("Go", event.getString("v"));
        assertEquals("/html[0]/a[2]", event.getString("path"));
        assertEquals("h5", event.getString("ct"));
    }

    @Test
    public void theTraceConnectionOpensAgainstTheStandInAndTheDialogClosesIt() throws Exception {
        YhxyActivity screen = Robolectric.buildActivity(YhxyActivity.class).setup().get();
        AutoTraceSession session = AutoTraceSession.instance;
        // The query in the URL comes back as the handshake target, and 13 is the WebSocket
        // protocol version expected in the upgrade request.
        session.connect(screen, server.wsUrl("/autotrace?site=mantou0tools1stat"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(session.connected);
        CollectServer.Received handshake = server.received.get(0);
        assertEquals("/autotrace?site=mantou0tools1stat", handshake.target);
        assertEquals("13", handshake.headers.get("Sec-WebSocket-Version"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.connected);
        assertEquals(4, session.finishCode);
        waitFor(() -> handshake.closed);
    }

    @Test
    public void theHeaderCarriesTheAppKeyChannelAndTheOaidFromTheDeviceService() throws Exception {
        ComponentName service = new ComponentName(app, OpenIdsStandInService.class);
        // Binding to this component's intent now connects to the binder that
        // OpenIdsStandInService.onBind returns.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(service), service,
                Robolectric.setupService(OpenIdsStandInService.class).onBind(null));
        // The cached oaid is cleared, so the wait below only passes on a value set by this fetch.
        AppConfig.getInstance().cache.oaid = null;
        OaidHelper.fetch(app);
        waitFor(() -> AppConfig.getInstance().cache.oaid != null);
        JSONObject header = new JSONObject();
        AppConfig.getInstance().trace.fillHeader(app, header);
        // The header carries the oaid, the app key, the channel and a non-empty dd field.
        assertEquals(36, header.getString("oaid").length());
        assertEquals("mantou0tools1stat", header.getString("k"));
        assertEquals("official", header.getString("ch"));
        assertFalse(header.getString("dd").isEmpty());
    }

    @Test
    public void withoutTheDeviceServiceTheOaidStaysEmptyWithAServiceError() throws Exception {
        AppConfig.getInstance().cache.oaid = null;
        // lastError is cleared first, so the wait only passes on an error from this fetch; with no
        // binding registered, fetch ends with code 1009 and no oaid.
        OaidHelper.lastError = null;
        OaidHelper.fetch(app);
        waitFor(() -> OaidHelper.lastError != null);
        assertEquals(1009, OaidHelper.lastError.errorCode);
        assertEquals(null, AppConfig.getInstance().cache.oaid);
    }
}
