package common.file.util;

import java.io.UnsupportedEncodingException;

/** File and byte helpers; RC4 for the text tools. */
public class StorageUtils {

    /** RC4 over data with the UTF-8 bytes of key; the same call encrypts and decrypts. */
    public static byte[] rc4Bytes(byte[] data, String key) throws UnsupportedEncodingException {
        byte[] k = key.getBytes("UTF-8");
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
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
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4Bytes(data, key), charset);
    }
}
