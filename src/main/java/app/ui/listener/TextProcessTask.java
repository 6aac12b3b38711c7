/*
 * Turns a char array into its split form for ChaiActivity. A shared lookup table built from
 * ChaiziData.TABLE maps each character to its parts, and run builds the text off the UI thread,
 * then posts it to outputText.
 */
package app.ui.listener;

import com.ralverel.tool.ChaiActivity;

import java.util.HashMap;

/**
 * Splits each typed character into its parts on the worker thread and shows the result in the
 * activity's outputText: "好明" becomes "女子日月". A character missing from the table is kept.
 */
public final class TextProcessTask implements Runnable {
    private static HashMap<Character, String> table;

    public final ChaiActivity activity;
    public final char[] chars;

    public TextProcessTask(ChaiActivity activity, char[] chars) {
        this.activity = activity;
        this.chars = chars;
    }

    /**
     * The table is built once, on first use, and synchronized so concurrent tasks never see a
     * half-filled map. Entries are separated by runs of spaces: the first char is the key and the
     * rest is the value. A repeated key keeps its last entry.
     */
    private static synchronized HashMap<Character, String> table() {
        if (table == null) {
            table = new HashMap<>();
            for (String entry : ChaiziData.TABLE.split(" +")) {
                table.put(entry.charAt(0), entry.substring(1));
            }
        }
        return table;
    }

    @Override
    public void run() {
        HashMap<Character, String> parts = table();
        StringBuilder result = new StringBuilder();
        // Lookup is per char, so a character outside the Basic Multilingual Plane is looked up as
        // two surrogate halves.
        for (char c : chars) {
            String split = parts.get(c);
            result.append(split != null ? split : String.valueOf(c));
        }
        final String text = result.toString();
        activity.runOnUiThread(() -> activity.outputText.setText(text));
    }
}
