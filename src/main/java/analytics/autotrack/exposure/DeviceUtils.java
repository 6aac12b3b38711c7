/*
 * Reads device and app facts from Android system services and the package manager. Every failure
 * becomes a plain default (false, "" or null) rather than an exception. Nothing is cached here, so
 * each call queries the system again.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import java.io.File;

public class DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, as in airplane mode, means unavailable; a missing permission or
            // service is caught and also gives false.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppName(Context context) {
        try {
            // The application label from the manifest, resolved to text; any failure gives "".
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** An application meta-data value as text, or "" when absent. */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Bundle.get returns any value type, so numbers and booleans come back through
            // String.valueOf, e.g. an integer 5 gives "5".
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's cache directory, ending in a separator. */
    public static String getCachePath(Context context) {
        // The trailing separator lets callers append a file name directly.
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * type is not read; a null MAC becomes "".
     */
    public static String getLocalMac(int type, Context context) {
        String mac = getWifiMacAddress(context);
        return mac == null ? "" : mac;
    }

    public static String getWifiMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context, so it is not tied to the
            // lifetime of an activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
