/*
 * Whole-file text I/O in UTF-8. readFile and writeFile use the app's private files by name, while
 * write takes any path. All three swallow errors, so a failure gives "" or leaves the file
 * unchanged instead of throwing.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads and writes the statistics part's files (private app files, or an absolute path). */
public class FileWriter {

    public static String readFile(Context context, String name) {
        // try-with-resources closes the stream even on failure; a missing file reads as "".
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until end of stream, then decodes all the bytes as UTF-8
            // at once, so no character is split across chunks.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeFile(Context context, String name, String data, boolean append) {
        // append adds to the end of the file; otherwise MODE_PRIVATE replaces its contents.
        try (OutputStream out = context.openFileOutput(name, append ? Context.MODE_APPEND : Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    public static void write(Context context, String path, String data, boolean append) {
        // The path is used as given; append false truncates an existing file.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }
}
