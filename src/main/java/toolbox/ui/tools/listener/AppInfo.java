package toolbox.ui.tools.listener;

import android.app.Dialog;
import android.content.Context;

import java.io.File;

/** State of the empty-folder cleaner: the chosen folder, the progress dialog and the count. */
public class AppInfo {
    /** The folder chosen under the storage root; null cleans the whole root. */
    public static String selected;
    /** The progress dialog shown while cleaning. */
    public static Dialog progressDialog;
    /** How many folders the last run removed. */
    public static int removedCount;

    /** Removes every empty folder under rootPath (or its chosen folder), innermost first. */
    public static void removeEmptyFolders(Context context, String rootPath) {
        removedCount = 0;
        File dir = new File(selected == null ? rootPath : rootPath + selected);
        File[] children = dir.listFiles();
        if (children != null) for (File child : children) clean(child);
    }

    private static void clean(File dir) {
        if (!dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children != null) for (File child : children) clean(child);
        String[] left = dir.list();
        if (left != null && left.length == 0 && dir.delete()) removedCount++;
    }
}
