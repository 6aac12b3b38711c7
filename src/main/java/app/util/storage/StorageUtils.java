package app.util.storage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the storage. */
public class StorageUtils {

    /** Copies the file at path over destPath; false when either can't be opened. */
    public static boolean saveFile(String path, String destPath) {
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
