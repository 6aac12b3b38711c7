/*
 * An OkHttp interceptor that passes each request through redirect before it proceeds. The system
 * property is read on every call, so setting or clearing it applies from the next request.
 */
package sdk.HttpClientHelper.Downloader.core;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The stand-in setting: while the system property {@link #PROPERTY} holds "host:port" of the
 * stand-in server, every request for an outside host goes there instead, keeping its path, query
 * and Host header. Unset, requests go out as addressed. Used by the HTTP client and the image loader.
 */
public final class HostRedirect implements Interceptor {
    public static final String PROPERTY = "mantou.stub.server";

    /** The request as it goes out: unchanged when the setting is off. */
    public static Request redirect(Request request) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) return request;
        HttpUrl url = request.url();
        // The original host is kept in the Host header, with the port added only when it is not
        // the scheme's default. An https request to host h on port 443 sends "h"; on port 8443 it
        // sends "h:8443".
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        // The new URL always uses http and the property's host:port, keeping the encoded path and
        // query. A malformed property makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl target = HttpUrl.get("http://" + server + "/").newBuilder()
                .encodedPath(url.encodedPath()).encodedQuery(url.encodedQuery()).build();
        return request.newBuilder().url(target).header("Host", host).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(redirect(chain.request()));
    }
}
