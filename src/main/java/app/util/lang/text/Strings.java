/*
 * Joins two strings; Java's concatenation turns a null argument into the text "null".
 */
package app.util.lang.text;

public final class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }
}
