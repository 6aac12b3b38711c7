/*
 * Wraps the external storage root and two folder helpers: one only tests whether a path is a
 * folder, the other creates it with its parents.
 */
package app.util.file;

import android.os.Environment;

import java.io.File;

/** Storage paths of the app's saved files. */
public class StorageUtils {

    /** The external storage root, under which the app keeps its 馒头宝 folders. */
    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** True when the folder exists. */
    public static boolean ensureDirectory(String path) {
        // A path that names a file, not a folder, also gives false.
        return new File(path).isDirectory();
    }

    /** Makes the folder and its parents. */
    public static boolean makeDirectory(String path) {
        // mkdirs gives false when the folder already exists, so false alone does not mean failure.
        return new File(path).mkdirs();
    }
}
