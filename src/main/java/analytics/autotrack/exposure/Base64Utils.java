/*
 * Decodes Base64 text that has no line breaks; Android's decoder throws IllegalArgumentException
 * on badly padded input.
 */
package analytics.autotrack.exposure;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
