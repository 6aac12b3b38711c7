/*
 * Converts typed text to Morse code. onCreate looks up the input field, its layout and the output
 * field and keeps them in public fields, then hands this activity to the back and convert
 * listeners, which reach the views through those fields at click time. RawConverter is a
 * self-contained converter built from two parallel tables of characters and codes.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import java.util.HashMap;
import java.util.Locale;

import app.ui.listener.MsdmBackListener;
import app.ui.listener.MsdmConvertListener;

/** 摩斯电码: turns plain text into Morse code. */
public class MsdmActivity extends AppCompatActivity {
    public TextInputEditText inputEdit;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView outputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msdm);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new MsdmBackListener(this));
        inputEdit = findViewById(R.id.inputEdit);
        inputLayout = findViewById(R.id.inputLayout);
        outputView = findViewById(R.id.outputView);
        findViewById(R.id.convert).setOnClickListener(new MsdmConvertListener(this));
    }

    /**
     * Converts raw text to International Morse code: letters are separated by a space and words
     * by " / ". Case is ignored; a character that has no Morse code is kept as it is.
     */
    public static class RawConverter {
        /**
         * CHARS and CODES are parallel: the character at index i has the code at index i, so both
         * hold 54 entries and their order must stay matched.
         */
        private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?'!/()&:;=+-_\"$@";
        private static final String[] CODES = {
                ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
                "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
                "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
                ".-.-.-", "--..--", "..--..", ".----.", "-.-.--", "-..-.", "-.--.", "-.--.-", ".-...",
                "---...", "-.-.-.", "-...-", ".-.-.", "-....-", "..--.-", ".-..-.", "...-..-", ".--.-."};
        /**
         * Filled once per converter, mapping each upper-case character to its code.
         */
        private final HashMap<Character, String> table = new HashMap<>();

        public RawConverter() {
            // Loops over CODES.length, so CHARS must be at least as long as CODES.
            for (int i = 0; i < CODES.length; i++) table.put(CHARS.charAt(i), CODES[i]);
        }

        public String convert(String text) {
            StringBuilder out = new StringBuilder();
            // Trimming and splitting on runs of whitespace makes any mix of spaces, tabs or
            // newlines one word gap. Locale.ROOT keeps upper-casing the same on every device
            // locale. Worked example: "sos hi" becomes "... --- ... / .... ..".
            for (String word : text.trim().toUpperCase(Locale.ROOT).split("\\s+")) {
                // An empty or all-blank input splits into a single empty word, which is skipped,
                // so the result is "".
                if (word.isEmpty()) continue;
                // The separator goes before every word except the first, so the result has no
                // leading or trailing " / ".
                if (out.length() > 0) out.append(" / ");
                for (int i = 0; i < word.length(); i++) {
                    if (i > 0) out.append(' ');
                    String code = table.get(word.charAt(i));
                    // A character missing from the table, such as a Chinese one, is copied through
                    // unchanged and spaced like a code.
                    out.append(code != null ? code : String.valueOf(word.charAt(i)));
                }
            }
            return out.toString();
        }
    }
}
