/*
 * Because it extends TreeMap, keys are always sorted, so the query string and the form body list
 * the pairs in the same order.
 */
package sdk.HttpClientHelper.Downloader.core;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** Request params or headers, sorted by key. */
public class ParamMap extends TreeMap<String, Object> {
    /** key=value pairs joined by '&', each value URL-encoded as UTF-8. */
    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : entrySet()) {
            // For example, {b=2, a="x y"} becomes "a=x+y&b=2". Keys are not encoded, and
            // URLEncoder writes a space as "+".
            if (query.length() > 0) query.append('&');
            try {
                // Concatenating with "" turns a null value into the text "null".
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue() + "", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    /** A form body (application/x-www-form-urlencoded) holding every pair. */
    public RequestBody toRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : entrySet()) {
            // FormBody encodes names and values itself, so they are added as they are.
            form.add(entry.getKey(), entry.getValue() + "");
        }
        return form.build();
    }

    /**
     * getParameter returns exactly what toQueryString returns.
     */
    public String getParameter() {
        return toQueryString();
    }
}
