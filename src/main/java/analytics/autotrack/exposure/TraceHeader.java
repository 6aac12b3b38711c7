/*
 * fillHeader writes short header keys into an object the caller supplies, using values from
 * AppConfig and the telephony service; StatState.endSession puts that object into a frame as "he".
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/** Fills a frame header with the app key, channel and the device ids AppConfig collects. */
public class TraceHeader {

    public void fillHeader(Context context, JSONObject header) {
        // A null context or header leaves everything untouched.
        if (context == null || header == null) {
            return;
        }
        AppConfig config = AppConfig.getInstance();
        // May be null; the operator then falls back to an empty value, while getDeviceId receives
        // the null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // One try covers every put, so a failure stops at that key and the keys written before it
        // stay in the header.
        try {
            header.put("k", config.getStatId(context));
            header.put("ch", config.getChannel(context));
            header.put("n", config.getAppName(context));
            header.put("v", config.getVersionCode(context));
            header.put("cuid", config.getCuid(context, true));
            header.put("dd", config.getDeviceId(tm, context));
            header.put("mc", config.getWlanMac(context, false));
            header.put("nt", config.getNetworkType(context));
            header.put("op", tm == null ? "" : config.getNetworkOperator(tm));
            // A missing OAID is sent as an empty value rather than left out.
            header.put("oaid", config.cache.oaid == null ? "" : config.cache.oaid);
        } catch (Exception e) {
        }
    }
}
