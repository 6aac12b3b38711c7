/*
 * Builds one HTTP request with OkHttp and hands the response text, or an error, to a callback on
 * the main thread. Callers fill params and headers through put and header, then call send, or
 * retry for a query-string GET. send looks through the params for files to choose a multipart or
 * form body, resolves the URL against the shared server URL, picks the method from attempt, and
 * enqueues the call. The timeout timer, the OkHttp callback and the catch block share the pending
 * flag: a path that finds it set clears it and delivers its result, and later paths return without
 * delivering anything.
 */
package sdk.HttpClientHelper.Downloader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import sdk.HttpClientHelper.Downloader.core.ForwardingWriter;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;
import sdk.HttpClientHelper.Downloader.core.LogPrintThread;
import sdk.HttpClientHelper.Downloader.core.LogQueue;
import sdk.HttpClientHelper.Downloader.core.LogQueue.LogEntry;
import sdk.HttpClientHelper.Downloader.core.LogQueue.LogEntry.LogLevel;
import sdk.HttpClientHelper.Downloader.core.ParamMap;
import sdk.HttpClientHelper.Downloader.core.RequestTracker;
import sdk.HttpClientHelper.Downloader.core.TrackedRequest;
import sdk.HttpClientHelper.Downloader.exception.RequestTimeoutException;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Each send builds a new OkHttpClient and a new timer, and reuses the fields below, so one
 * instance describes one logical request at a time.
 */
public class TextBuilder
        extends RequestTracker {
    public Call call;
    /**
     * The context is held weakly, so a finished screen can be collected while a request is still
     * running; runOnUi treats a cleared reference as a reason to cancel.
     */
    public WeakReference<Context> contextRef;
    public ResultCallbackBase callback;
    public ParamMap headers;
    public ParamMap params;
    /**
     * Serves as both the connect timeout and the delay of the overall timer in scheduleTimeout,
     * which multiplies it by 1000 to get milliseconds.
     */
    public int timeoutSeconds;
    public boolean hasFile;
    public boolean isJson;
    public boolean isText;
    public OkHttpClient httpClient;
    public Timer timer;
    /**
     * Selects the HTTP method in send. It starts at 0, which falls to the POST default; retry sets
     * it to 1 for a GET.
     */
    public int attempt;
    /**
     * Set just before the timer starts and cleared by whichever of timeout, failure, response or
     * setup error gets there first. The other paths check it and return.
     */
    public boolean pending;
    /**
     * The entry registered with addRequest for the call in flight; every exit path passes it to
     * removeRequest.
     */
    public TrackedRequest request;
    /**
     * Either an absolute URL starting with "http" or a path that resolveUrl joins onto the shared
     * server URL.
     */
    public String baseUrl;
    public String fullUrl;

    public TextBuilder() {
        MediaType.parse("image/png");
        // Ten seconds until callers change it, used for both the connect timeout and the timer.
        this.timeoutSeconds = 10;
        this.hasFile = false;
        this.isJson = false;
        this.isText = false;
    }

    /**
     * The class lock only serializes construction. The instance it returns is not guarded by any
     * lock afterwards.
     */
    public static TextBuilder newInstance(Context context, String baseUrl) {
        synchronized (TextBuilder.class) {
            TextBuilder handler = new TextBuilder();
            handler.contextRef = new WeakReference<>(context);
            handler.baseUrl = baseUrl;
            return handler;
        }
    }

    /**
     * Progress is posted through runOnUi, so reports are dropped, and the call cancelled, once the
     * context is gone or its Activity is finishing.
     */
    public static void onProgress(TextBuilder builder, long writtenBytes, long totalBytes, boolean isLastChunk) {
        builder.runOnUi(new ProgressNotifier(builder, writtenBytes, totalBytes, isLastChunk));
    }

    /**
     * Creates the map on first use. A value may be a File, a List or anything else, and send
     * inspects the types only when it runs.
     */
    public TextBuilder put(String key, Object value) {
        if (this.params == null) {
            this.params = new ParamMap();
        }
        this.params.put(key, value);
        return this;
    }

    /**
     * Cancelling the previous timer means repeated sends do not leave stale timeouts behind. If
     * the call has already finished when this timer fires, pending is false and the task does
     * nothing.
     */
    public final void scheduleTimeout() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (TextBuilder.this.pending) {
                    // The tracked request is removed before pending is cleared, matching the order
                    // used in the OkHttp callbacks.
                    TextBuilder.this.removeRequest(TextBuilder.this.request);
                    TextBuilder.this.pending = false;
                    TextBuilder.this.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ResultCallbackBase callback = TextBuilder.this.callback;
                            if (callback != null) {
                                callback.onResponse(null , new RequestTimeoutException());
                            }
                        }
                    });
                }
            }
        }, this.timeoutSeconds * 1000);
    }

    /**
     * With attempt 1, send appends the params to the URL and leaves the builder's method unset,
     * which OkHttp treats as GET.
     */
    public void retry() {
        this.attempt = 1;
        send();
    }

    public final String resolveUrl(String path) {
        String base = RequestTracker.serverUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (base.endsWith("/") || path.startsWith("/")) {
            return base + path;
        }
        return base + "/" + path;
    }

    /**
     * Besides null and whitespace-only strings, the literal texts "null" and "(null)" count as
     * blank, so stringified nulls are rejected too.
     */
    public final boolean isBlank(String str) {
        return str == null
                || str.trim().isEmpty()
                || "null".equals(str)
                || "(null)".equals(str);
    }

    /**
     * If the context is gone or the Activity is finishing, the call is cancelled and the task is
     * dropped. A non-Activity context posts the task to the main thread.
     */
    public final void runOnUi(Runnable task) {
        if (this.contextRef != null && this.contextRef.get() != null) {
            if (this.contextRef.get() instanceof Activity) {
                if (((Activity) this.contextRef.get()).isFinishing()) {
                    cancel();
                } else {
                    ((Activity) this.contextRef.get()).runOnUiThread(task);
                }
            } else {
                // Any context that is not an Activity, for example an application context, gets
                // the task posted to the main looper through a new Handler.
                new Handler(Looper.getMainLooper()).post(task);
            }
        } else {
            cancel();
        }
    }

    /**
     * The flags are reset on every call, so values set on them before send() do not carry over.
     */
    public final void send() {
        // Declared as a TreeMap because ParamMap is assigned to it below, which makes ParamMap a
        // sorted map, so headers are added in key order.
        TreeMap entries;
        this.hasFile = false;
        this.isJson = false;
        this.isText = false;
        if (this.params != null && !this.params.entrySet().isEmpty()) {
            Iterator iterator = this.params.entrySet().iterator();

            // Stops at the first top-level File. A File found inside a List ends the scan of only
            // that list, and the outer loop goes on. In both cases hasFile ends up true.
            scanParams:
            {
nextParam:
                while (true) {
                    if (!iterator.hasNext()) {
                        break scanParams;
                    }

                    Entry entry = (Entry) iterator.next();
                    if (entry.getValue() instanceof File) {
                        this.hasFile = true;
                        break;
                    }

                    if (entry.getValue() instanceof List) {
                        Iterator iterator2 = ((List) entry.getValue()).iterator();

                        while (true) {
                            if (!iterator2.hasNext()) {
                                continue nextParam;
                            }

                            if (iterator2.next() instanceof File) {
                                this.hasFile = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (!this.isBlank(null)) {
            this.isJson = true;
            this.isText = false;
        }

        if (!this.isBlank(null)) {
            this.isText = true;
            this.isJson = false;
        }

        try {
            // Makes sure toQueryString and toRequestBody have a map to work on even when put was
            // never called.
            if (this.params == null) {
                this.params = new ParamMap();
            }

            // A null baseUrl throws here, and the catch reports that as an error.
            if (!this.baseUrl.startsWith("http")) {
                this.fullUrl = this.resolveUrl(this.baseUrl);
            } else {
                this.fullUrl = this.baseUrl;
            }

            // An empty URL writes an error banner to the shared log queue under its class lock and
            // starts the print thread once. It then returns before any request is tracked or any
            // timer is started.
            if (this.isBlank(this.fullUrl)) {
                List<LogEntry> buffer = new ArrayList<>();
                buffer.add(new LogEntry(LogLevel.ERROR, ">>>", "-------------------------------------"));
                buffer.add(new LogEntry(LogLevel.ERROR, ">>>", "创建请求失败: 请求地址不能为空"));
                buffer.add(new LogEntry(LogLevel.ERROR, ">>>", "====================================="));
                synchronized (LogQueue.class) {
                    if (LogQueue.entries == null) {
                        LogQueue.entries = new ArrayList<>();
                    }
                    LogQueue.entries.addAll(buffer);
                    if (LogQueue.printThread == null) {
                        (LogQueue.printThread = new LogPrintThread()).start();
                    }
                    return;
                }
            }

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Turning this off stops OkHttp from silently repeating the request on another route
            // after a connection failure.
            clientBuilder.retryOnConnectionFailure(false);
            // connectTimeout throws for a negative or out-of-range timeout. That exception ends in
            // the catch at the bottom.
            clientBuilder.connectTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
            // With the stand-in setting on, every host is answered by the stand-in server.
            clientBuilder.addInterceptor(new HostRedirect());
            // Delegates to the platform's default HTTPS hostname verifier for every host.
            clientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            this.httpClient = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ForwardingWriter forwardingBody;
            if (this.hasFile) {
                // A multipart request is tracked with the full params map, files included.
                this.request = new TrackedRequest(this.fullUrl, this.params);
                this.addRequest(this.request);
                // A random UUID gives every request a fresh multipart boundary.
                String boundary = UUID.randomUUID().toString();
                ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                MediaType formType = MultipartBody.FORM;
                Objects.requireNonNull(formType, "type == null");
                if (!formType.type().equals("multipart")) {
                    throw new IllegalArgumentException("multipart != " + formType);
                }

                if (this.params != null && !this.params.entrySet().isEmpty()) {
                    Iterator iterator = this.params.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Entry entry = (Entry) iterator.next();
                        // A File becomes a part carrying its file name and the MIME type from
                        // getMimeType. Any other value is turned into text with + "", so a null
                        // value is sent as "null".
                        if (entry.getValue() instanceof File) {
                            File file = (File) entry.getValue();
                            String key = (String) entry.getKey();
                            String name = file.getName();
                            String mimeType = getMimeType(file);
                            RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
                            parts.add(MultipartBody.Part.createFormData(key, name, fileBody));
                        } else if (entry.getValue() instanceof List) {
                            // Each list element becomes its own part under the same key. For
                            // example, f=[x.png, "t"] produces a file part f named x.png and a
                            // text part f with value "t".
                            Iterator iterator2 = ((List) entry.getValue()).iterator();

                            while (iterator2.hasNext()) {
                                Object next = iterator2.next();
                                if (next instanceof File) {
                                    File file = (File) next;
                                    String key = (String) entry.getKey();
                                    String name = file.getName();
                                    String mimeType = getMimeType(file);
                                    RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
                                    parts.add(MultipartBody.Part.createFormData(key, name, fileBody));
                                } else {
                                    parts.add(MultipartBody.Part.createFormData((String) entry.getKey(), null, RequestBody.create((MediaType) null, next + "")));
                                }
                            }
                        } else {
                            parts.add(MultipartBody.Part.createFormData((String) entry.getKey(), null, RequestBody.create((MediaType) null, entry.getValue() + "")));
                        }
                    }

                    if (parts.isEmpty()) {
                        // This exception is thrown inside the try, so it reaches the catch and is
                        // delivered to the callback like a failed call.
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }

                    MultipartBody.Builder multipart = new MultipartBody.Builder(boundary).setType(formType);
                    for (MultipartBody.Part part : parts) {
                        multipart.addPart(part);
                    }
                    // The built multipart body is handed to ForwardingWriter, whose onProgress
                    // hook is routed to the static onProgress so that reports reach the UI thread.
                    forwardingBody = new ForwardingWriter(multipart.build()) {
                        @Override
                        public void onProgress(long writtenBytes, long totalBytes, boolean isLastChunk) {
                            TextBuilder.onProgress(TextBuilder.this, writtenBytes, totalBytes, isLastChunk);
                        }
                    };
                } else {
                    return;
                }
            } else if (this.isJson) {
                this.request = new TrackedRequest(this.fullUrl, (String) null);
                this.addRequest(this.request);
                if (this.isBlank(null)) {
                    return;
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (String) null);
                forwardingBody = new ForwardingWriter(body) {
                    @Override
                    public void onProgress(long writtenBytes, long totalBytes, boolean isLastChunk) {
                        TextBuilder.onProgress(TextBuilder.this, writtenBytes, totalBytes, isLastChunk);
                    }
                };
            } else if (this.isText) {
                this.request = new TrackedRequest(this.fullUrl, (String) null);
                this.addRequest(this.request);
                if (this.isBlank(null)) {
                    return;
                }

                RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), (String) null);
                forwardingBody = new ForwardingWriter(body) {
                    @Override
                    public void onProgress(long writtenBytes, long totalBytes, boolean isLastChunk) {
                        TextBuilder.onProgress(TextBuilder.this, writtenBytes, totalBytes, isLastChunk);
                    }
                };
            } else {
                // A request with no files is tracked with the params and sent with the body
                // produced by ParamMap.toRequestBody.
                this.request = new TrackedRequest(this.fullUrl, this.params);
                this.addRequest(this.request);
                RequestBody body = this.params.toRequestBody();
                forwardingBody = new ForwardingWriter(body) {
                    @Override
                    public void onProgress(long writtenBytes, long totalBytes, boolean isLastChunk) {
                        TextBuilder.onProgress(TextBuilder.this, writtenBytes, totalBytes, isLastChunk);
                    }
                };
            }

            switch (this.attempt) {
                case 1:
                    requestBuilder.url(this.fullUrl.contains("?")
                            ? this.fullUrl + "&" + this.params.toQueryString()
                            : this.fullUrl + "?" + this.params.toQueryString());
                    break;
                case 2:
                    requestBuilder.url(this.fullUrl);
                    requestBuilder.method("PUT", forwardingBody);
                    break;
                case 3:
                    requestBuilder.url(this.fullUrl);
                    requestBuilder.delete(forwardingBody);
                    break;
                default:
                    requestBuilder.url(this.fullUrl);
                    requestBuilder.method("POST", forwardingBody);
            }

            // Headers are copied into a fresh map so that the caller's map is not changed. A null
            // value is sent as the text "null".
            entries = new ParamMap();
            if (this.headers != null && !this.headers.entrySet().isEmpty()) {
                entries.putAll(this.headers);
            }

            Iterator iterator = entries.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = entry.getValue() + "";
                // Name and value are validated, then the trimmed value is appended. Repeated names
                // are kept, not replaced.
                requestBuilder.addHeader(key, value);
            }

            // The body of this if never runs, because isBlank(null) is always true.
            if (!this.isBlank(null)) {
                requestBuilder.addHeader("Cookie", ((String) null).trim());
            }

            // pending must be true before the timer starts, otherwise a timeout that fires early
            // would find it false and stay silent.
            Request request = requestBuilder.build();
            this.pending = true;
            this.scheduleTimeout();
            // Storing the call lets cancel and runOnUi abort it later.
            Call newCall = this.call = this.httpClient.newCall(request);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException error) {
                    // The request is removed even when another path already delivered a result, so
                    // the tracker is cleaned up on every path.
                    TextBuilder.this.removeRequest(TextBuilder.this.request);
                    if (!TextBuilder.this.pending) {
                        return;
                    }

                    TextBuilder.this.pending = false;
                    TextBuilder.this.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ResultCallbackBase callback = TextBuilder.this.callback;
                            if (callback != null) {
                                callback.onResponse(null, error);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String content;

                    TextBuilder.this.removeRequest(TextBuilder.this.request);
                    if (!TextBuilder.this.pending) {
                        return;
                    }

                    TextBuilder.this.pending = false;
                    // OkHttp passes a response to this callback with a non-null body, and the body
                    // is read fully into a string here.
                    ResponseBody responseBody = response.body();
                    BufferedSource source = responseBody.source();

                    try {
                        MediaType contentType = responseBody.contentType();
                        // UTF-8 is used unless the Content-Type names a charset. An unknown
                        // charset name throws IllegalArgumentException, which is ignored, so UTF-8
                        // stays. A byte-order mark at the start of the body overrides either
                        // choice.
                        Charset charset = Util.UTF_8;
                        if (contentType != null) {
                            try {
                                Charset contentTypeCharset = contentType.charset();
                                if (contentTypeCharset != null) {
                                    charset = contentTypeCharset;
                                }
                            } catch (IllegalArgumentException ignored) {
                            }
                        }

                        content = source.readString(Util.bomAwareCharset(source, charset));
                    } catch (IOException error) {
                        // A body cut off while read is answered like a failed call.
                        TextBuilder.this.pending = true;
                        onFailure(call, error);
                        return;
                    } finally {
                        // Runs on every path, including after onFailure, so the response source is
                        // always closed.
                        Util.closeQuietly(source);
                    }

                    TextBuilder.this.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ResultCallbackBase callback = TextBuilder.this.callback;
                            if (callback != null) {
                                callback.onResponse(content, null);
                            }
                        }
                    });
                }
            };
            newCall.enqueue(callback);
        } catch (Exception error) {
            // An error before the call is answered like a failed call, and the timer stays quiet.
            this.removeRequest(this.request);
            this.pending = false;
            this.runOnUi(new Runnable() {
                @Override
                public void run() {
                    ResultCallbackBase callback = TextBuilder.this.callback;
                    if (callback != null) {
                        callback.onResponse(null, error);
                    }
                }
            });
        }
    }

    /**
     * Does nothing until send has created a call. A cancelled call usually ends in onFailure,
     * which delivers the error if pending is still set.
     */
    public void cancel() {
        Call call = this.call;
        if (call != null) {
            // Marks the call canceled and aborts its stream or open socket
            call.cancel();
        }
    }

    /**
     * Creates the map on first use. Setting the same key again replaces the earlier value, because
     * the map is sorted by key.
     */
    public TextBuilder header(String key, String value) {
        if (this.headers == null) {
            this.headers = new ParamMap();
        }
        this.headers.put(key, value);
        return this;
    }

    public static String getMimeType(File file) {

        String fileName = null;
        String extension = null;
        String mimeType = null;

        if ((!file.exists()) || file.isDirectory()) {

            return "file/*";
        }
        fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) {
            return "file/*";
        }
        // The last dot is used, so "a.tar.gz" yields "gz", and a name like ".bashrc" yields
        // "bashrc".
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            extension = fileName.substring(index + 1).toLowerCase(Locale.US);
        }
        if (extension == null) {
            return "file/*";
        }
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType != null && !mimeType.isEmpty()) {
            return mimeType;
        } else {
            return "file/*";
        }
    }
}
