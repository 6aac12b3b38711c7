/*
 * Parses a JSON config string and copies fields of its "sv" object into the shared ExposureConfig
 * instance. The tracker passed to the constructor is not kept.
 */
package analytics.autotrack.exposure;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {

    public final String configJson;

    public ConfigParseTask(ExposureTracker tracker, String configJson2) {
        this.configJson = configJson2;
    }

    @Override
    public void run() {
        ExposureConfig exposureConfig = ExposureConfig.instance;
        String str = this.configJson;
        if (!TextUtils.isEmpty(str)) {
            try {
                // A missing "sv" key leaves the config untouched. A non-object value fails the
                // cast, and the outer catch swallows the exception.
                JSONObject httpConfig = (JSONObject) new JSONObject(str).opt("sv");
                if (httpConfig != null) {
                    int exposure = httpConfig.optInt("close");
                    String area = httpConfig.optString("area");
                    String duration = httpConfig.optString("duration");
                    boolean closeEnabled = true;
                    // A missing "close" key reads as 0 and turns closeEnabled off, while any
                    // nonzero integer turns it on.
                    if (exposure == 0) {
                        closeEnabled = false;
                    }
                    exposureConfig.closeEnabled = closeEnabled;
                    if (!TextUtils.isEmpty(area)) {
                        try {
                            exposureConfig.area = Float.valueOf(area);
                        } catch (Exception e) {
                        }
                    }
                    if (!TextUtils.isEmpty(duration)) {
                        // Unlike area, a malformed duration throws into the outer catch. By then
                        // closeEnabled and area have already been written.
                        exposureConfig.duration = Long.valueOf(duration);
                    }
                }
            } catch (Exception e2) {
            }
        }
    }
}
