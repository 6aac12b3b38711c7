package app.util.storage;

import android.os.Environment;

/** Paths on the shared storage. */
public final class StorageUtils {

    /** The root of the shared storage, e.g. /storage/emulated/0. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
