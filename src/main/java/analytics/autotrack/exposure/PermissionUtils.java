/*
 * One static helper that reads a whole asset file as UTF-8 text.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PermissionUtils {
    /** The asset's text, or "" when it can't be read. */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream on every path, including failures.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so assets of any length are read
            // whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
