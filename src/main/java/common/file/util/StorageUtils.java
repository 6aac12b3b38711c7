/*
 * Holds static helpers: the RC4 stream cipher over bytes, a wrapper that turns hex text into bytes
 * and decrypts them to a string, and simple file operations rooted at the external storage
 * directory. readText and writeText both use UTF-8, so text written by one reads back unchanged
 * with the other.
 */
package common.file.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/** File and byte helpers; RC4 for the text tools. */
public class StorageUtils {

    /** RC4 over data with the UTF-8 bytes of key; the same call encrypts and decrypts. */
    public static byte[] rc4Bytes(byte[] data, String key) throws UnsupportedEncodingException {
        byte[] k = key.getBytes("UTF-8");
        // Key scheduling: s starts as 0..255 and is shuffled using the key bytes, with the key
        // repeated cyclically.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Keystream: each step swaps two entries of s and XORs one keystream byte into the data.
        // The output has the same length as the input, and an empty array gives an empty result.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** Decrypts hex text (two digits a byte) with key and decodes the bytes in charset. */
    public static String rc4(String hex, String key, String charset) throws UnsupportedEncodingException {
        // Two hex digits make one byte, so "ff41" yields 0xFF and 0x41. An odd trailing digit is
        // ignored, and a non-hex pair makes parseInt throw NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4Bytes(data, key), charset);
    }

    /** The shared storage root. */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** True when the path exists. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Makes the folder and its parents. */
    public static boolean createDirectory(String path) {
        // mkdirs also returns false when the folder already exists.
        return new File(path).mkdirs();
    }

    /** Writes the text as UTF-8, making the folders first; false when it can't. */
    public static boolean writeText(String path, String text) {
        File file = new File(path);
        // The result of mkdirs is not checked. If the folders can't be made, opening the stream
        // fails and the method returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readText(String path) {
        File file = new File(path);
        // A missing file has length 0, and FileInputStream then throws FileNotFoundException,
        // which makes the method return null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            // read may return fewer bytes than asked, so the loop repeats until the buffer is full
            // or read reports end of file. n is the count actually read.
            for (int r; n < data.length && (r = in.read(data, n, data.length - n)) >= 0; ) n += r;
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
