/*
 * At class load, looks up an identifier provider class by reflection and caches its instance and
 * its getOAID(Context) method in public static fields.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidProviderLoader {

    public static Class<?> idProviderClass;
    public static Object idProviderInstance;
    public static Method getOaidMethod;

    static {
        try {
            // Any failure here is swallowed, so fields not yet assigned stay null and callers must
            // check them before invoking.
            idProviderInstance = (idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl")).newInstance();
            getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            // ignored
        }
    }

}
