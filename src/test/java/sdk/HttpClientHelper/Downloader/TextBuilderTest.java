/*
 * Robolectric tests of TextBuilder against hosts that start() registers on StandInServer: query
 * and form parameters, multipart uploads with progress, a resent body after a 503, a cut-off body,
 * a timeout, a failed connection and an invalid address. In these tests retry() sends a GET and
 * send() a POST, as the echoed method shows. Every request reports through one shared callback
 * that fills the test's fields. await() polls those fields while running the main looper, because
 * the callbacks are posted to it, and then checks that each callback ran on the main thread.
 */
package sdk.HttpClientHelper.Downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;
import sdk.HttpClientHelper.Downloader.exception.RequestTimeoutException;
import server.StandInServer;

/** The client's rules against the stand-in server: methods, bodies, progress, errors, threads. */
@RunWith(RobolectricTestRunner.class)
public class TextBuilderTest {
    /**
     * Most requests use this activity as their context; the GET test uses the application instead,
     * so both kinds of context are covered.
     */
    Activity activity;
    String content;
    Exception error;
    /**
     * onMain starts true and each callback ANDs into it, so a single call off the main thread
     * makes it false for the rest of the test.
     */
    boolean answered, onMain = true;
    /**
     * Each entry is {written, total, done as 1 or 0}, in the order the callback received them.
     */
    final List<long[]> progress = new ArrayList<>();
    /**
     * Starts true so busy.test refuses only the first request it gets.
     */
    final AtomicBoolean busy = new AtomicBoolean(true);

    final ResultCallbackBase callback = new ResultCallbackBase() {
        @Override
        public void onResponse(String c, Exception e) {
            content = c;
            error = e;
            answered = true;
            // Comparing the current looper with the main looper tells whether this callback was
            // delivered on the main thread.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onProgress(long written, long total, boolean done) {
            progress.add(new long[]{written, total, done ? 1 : 0});
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }
    };

    @Before
    public void start() throws IOException {
        StandInServer.start();
        // A test host that echoes the request: method, path and query, Host, type and body.
        StandInServer.HOSTS.put("echo.test", (exchange, dir) -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                // The whole body is read, so form and multipart bodies come back complete in the
                // echo that the tests compare.
                body = in.readAllBytes();
            }
            // Echo layout is "METHOD URI host=... charset=... type=...\nBODY"; a missing header
            // prints as null through string concatenation, e.g. type=null for a GET with no body.
            StandInServer.send(exchange, 200, "text/plain", exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " host=" + exchange.getRequestHeaders().getFirst("Host") + " charset=" + exchange.getRequestHeaders().getFirst("Charset")
                    + " type=" + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + new String(body, StandardCharsets.UTF_8));
        });
        // Sleeps 3 seconds, well past the 1-second timeout that noInAnswerInTimeIsATimeout sets.
        StandInServer.HOSTS.put("slow.test", (exchange, dir) -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            StandInServer.send(exchange, 200, "text/plain", "late");
        });
        // Busy once, asking for a retry at once; then it echoes like echo.test.
        StandInServer.HOSTS.put("busy.test", (exchange, dir) -> {
            // getAndSet makes only the first call see true, even if the server handles requests on
            // several threads.
            if (busy.getAndSet(false)) {
                // A Retry-After of 0 asks the client to retry without waiting.
                exchange.getResponseHeaders().set("Retry-After", "0");
                StandInServer.send(exchange, 503, "text/plain", "busy");
            } else {
                // The second request is answered by the echo handler, so the test can see the
                // resent body.
                StandInServer.HOSTS.get("echo.test").answer(exchange, dir);
            }
        });
        // The connection drops after the first bytes of the body.
        StandInServer.HOSTS.put("cut.test", (exchange, dir) -> {
            // Announces 100 bytes of body but writes only 7 before throwing, so the client gets a
            // body shorter than its declared length.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("partial".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            throw new IOException("cut");
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreTheSetting() throws IOException {
        // Runs start() again after each test, including after failedConnectionReachesTheCallback
        // has cleared HostRedirect.PROPERTY.
        StandInServer.start();
    }

    /**
     * Every request carries a Charset header, which the echo shows as charset=UTF-8, and reports
     * to the shared callback.
     */
    TextBuilder request(Context context, String url) {
        TextBuilder request = TextBuilder.newInstance(context, url);
        request.header("Charset", "UTF-8");
        request.callback = callback;
        return request;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted callbacks run, and
     * sleeping 10 ms so the worker thread can move on.
     */
    void await() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !answered && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("answered", answered);
        assertTrue("callbacks on the main thread", onMain);
    }

    @Test
    public void getSendsParamsInTheQueryAndKeepsTheHost() throws Exception {
        // "v 1" is form-encoded as v+1 and appended after the query that was already in the URL,
        // joined with &.
        request(RuntimeEnvironment.getApplication(), "https://echo.test/page.html?wd=a").put("k", "v 1").retry();
        await();
        assertNull(error);
        // startsWith is used because the echo goes on with the type and an empty body.
        assertTrue(content, content.startsWith("GET /page.html?wd=a&k=v+1 host=echo.test charset=UTF-8"));
    }

    @Test
    public void postSendsAFormBody() throws Exception {
        request(activity, "http://echo.test/api").put("text", "yyds").put("n", 2).send();
        await();
        // The body lists n before text although text was put first, so parameters are not sent in
        // the order they were put.
        assertEquals("POST /api host=echo.test charset=UTF-8 type=application/x-www-form-urlencoded\nn=2&text=yyds", content);
    }

    @Test
    public void fileParamUploadsMultipartWithProgress() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        // A File value, alone or inside a list, switches the body from a form to multipart.
        request(activity, "http://echo.test/upload").put("note", "hi").put("file", file).put("tags", Arrays.asList(file, "a")).send();
        await();
        assertTrue(content, content.startsWith("POST /upload host=echo.test charset=UTF-8 type=multipart/form-data; boundary="));
        // The file part must carry the file's name and its content.
        assertTrue(content, content.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && content.contains("file body"));
        // Each item of a list goes as its own part.
        assertTrue(content, content.contains("name=\"tags\"\r\nContent-Length: 1\r\n\r\na\r\n"));
        // The last progress report must be complete: written equals a positive total and done is
        // set.
        long[] last = progress.get(progress.size() - 1);
        assertTrue(last[1] > 0);
        assertEquals(last[1], last[0]);
        assertEquals(1, last[2]);
        // No report may claim more bytes than the total.
        for (long[] p : progress) assertTrue(p[0] <= p[1]);
    }

    @Test
    public void aRetriedPostSendsItsBodyAgain() throws Exception {
        request(activity, "http://busy.test/api").put("text", "yyds").send();
        await();
        // The form body in the echo shows that the retried POST sent its body again after the 503.
        assertEquals("POST /api host=busy.test charset=UTF-8 type=application/x-www-form-urlencoded\ntext=yyds", content);
        long[] last = progress.get(progress.size() - 1);
        // Progress after the retry still ends at the full total.
        assertEquals(last[1], last[0]);
    }

    @Test
    public void aBodyCutOffReachesTheCallback() throws Exception {
        request(activity, "http://cut.test/").retry();
        await();
        assertNull(content);
        // Passing String.valueOf(error) as the message shows the error that actually arrived when
        // the check fails.
        assertTrue(String.valueOf(error), error instanceof IOException);
    }

    @Test
    public void noAnswerInTimeIsATimeout() throws Exception {
        TextBuilder request = request(activity, "http://slow.test/");
        // One second is less than slow.test's 3-second sleep, so the answer arrives too late.
        request.timeoutSeconds = 1;
        request.retry();
        await();
        assertNull(content);
        assertTrue(String.valueOf(error), error instanceof RequestTimeoutException);
    }

    @Test
    public void failedConnectionReachesTheCallback() throws Exception {
        // Clears the HostRedirect setting, then connects to port 1 on the local machine, where the
        // connection is expected to fail.
        System.clearProperty(HostRedirect.PROPERTY);
        request(activity, "http://127.0.0.1:1/").retry();
        await();
        assertNull(content);
        assertTrue(String.valueOf(error), error instanceof IOException);
    }

    @Test
    public void errorBeforeTheCallReachesTheCallback() throws Exception {
        // A relative address with no server set is no valid URL: the request fails before it starts.
        request(activity, "log.txt").retry();
        await();
        assertNull(content);
        // The error comes through the same callback on the main thread, not as an exception thrown
        // from retry().
        assertTrue(String.valueOf(error), error instanceof IllegalArgumentException);
    }
}
