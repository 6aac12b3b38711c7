/*
 * Singleton wrapper over one private SharedPreferences file, writing every change synchronously.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.content.SharedPreferences;

/** The statistics part's own preferences file. */
public class PrefsHelper {
    public static final PrefsHelper instance = new PrefsHelper();

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("stat_prefs", Context.MODE_PRIVATE);
    }

    public void remove(Context context, String key) {
        // commit blocks until the change is stored, unlike the apply used in ScriptDownloadTask.
        getPreferences(context).edit().remove(key).commit();
    }

    public void putString(Context context, String key, String value) {
        // Also committed synchronously; a null value passes straight to SharedPreferences.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
