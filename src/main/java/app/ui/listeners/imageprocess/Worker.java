/*
 * Finds the plain files directly inside one folder and passes all their absolute paths to the
 * media scanner in a single call, each tagged with the same MIME type.
 */
package app.ui.listeners.imageprocess;

import android.app.Activity;
import android.media.MediaScannerConnection;

import java.io.File;

/** Hands the files of a folder to the media scanner, so the gallery shows them. */
public class Worker {
    private final Activity activity;

    public Worker(Activity activity) {
        this.activity = activity;
    }

    /** Scans every file in the folder at path as mimeType. */
    public void execute(String path, String mimeType) {
        // The filter keeps only regular files, so subfolders and their contents are skipped.
        File[] files = new File(path).listFiles(File::isFile);
        // listFiles gives null when the path is not a readable folder, and either that or an empty
        // folder ends the call before scanning.
        if (files == null || files.length == 0) return;
        String[] paths = new String[files.length], types = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            types[i] = mimeType;
        }
        // A null callback means no completion notice is delivered.
        MediaScannerConnection.scanFile(activity, paths, types, null);
    }
}
