/*
 * Takes the place of MediaScannerConnection.scanFile in tests that list it in @Config(shadows). It
 * calls the completion listener at once, on the calling thread, once for each path, with a file
 * Uri built from that path. Code that waits for scan callbacks can therefore finish.
 */
package com.ralverel.tool;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** The media scanner as a device runs it: each path is reported back as scanned (Robolectric's only records it). */
@Implements(MediaScannerConnection.class)
public class MediaScannerShadow {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // With no listener there is nothing to report, so the paths are ignored.
        if (callback == null) return;
        for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
    }
}
