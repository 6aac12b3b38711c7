/*
 * Gives the shared storage root and copies one file to another path by streaming its bytes.
 */
package app.util.storage;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Paths and file helpers of the shared storage. */
public final class StorageUtils {

    /** The root of the shared storage, e.g. /storage/emulated/0. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Copies the file at path over destPath; false when either can't be opened. */
    public static boolean saveFile(String path, String destPath) {
        // Both streams close when the try exits, even after a failure part-way. An existing
        // destination is truncated and overwritten.
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            // Copies chunks of up to 8192 bytes until read returns -1; for example, a 20000-byte
            // file can arrive as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            // Any read or write error also lands here. The destination may then hold only the
            // bytes written so far.
            return false;
        }
    }
}
