package app.util.file;

import android.os.Environment;

/** Storage paths of the app's saved files. */
public class StorageUtils {

    /** The external storage root, under which the app keeps its 馒头宝 folders. */
    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
