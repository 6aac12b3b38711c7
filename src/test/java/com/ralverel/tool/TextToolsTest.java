/*
 * Drives each text tool screen the way a user would, under Robolectric. open looks the screen
 * class up in HtmlUtils.tools by its catalogue name and starts it with an explicit intent. type,
 * click, text and error then fill fields, press buttons and read results by view id. click drains
 * the main looper after each press, so whatever the screen posted is in place for the next
 * assertion. Copy tests read the system clipboard and look for the green banner in the decor view,
 * and back presses the toolbar button and expects the screen to finish.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toolbox.ui.tools.listener.HtmlUtils;

/** The text tools, each opened from the tool catalogue with the intent the dispatcher sends. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    /**
     * The lookup is cast to Class<T>, so T comes from the caller's variable type, and a wrong type
     * fails where the result is assigned. A name absent from the catalogue fails here, with the
     * name as the message. setup() takes the activity through create, start and resume before it
     * is returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String name) {
        Class<T> screen = (Class<T>) HtmlUtils.tools.get(name);
        assertNotNull(name, screen);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Replaces the field's whole text, so a later call discards the earlier value, and an empty
     * string clears the field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs everything the click posted, such as a result or the banner;
     * without it the assertions could still see the old state.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks every ImageButton among the toolbar's direct children, the navigation button among
     * them, and then requires that the screen called finish.
     */
    private static void back(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    /**
     * getPrimaryClip is null when nothing was copied, so a tool that skipped copying fails here
     * with a NullPointerException rather than an assertion.
     */
    private static String clipboard() {
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string,
     * whether visible or not, or null when none matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The copy shows the green banner with its title and text at the top of the window. */
    private static void assertCopiedBanner(Activity a) {
        // The banner is searched in the window's decor view, not only the content view, so it is
        // found wherever the screen adds it.
        View decor = a.getWindow().getDecorView();
        TextView title = find(decor, "复制成功");
        assertNotNull("banner", title);
        assertNotNull(find(decor, "已将内容复制到剪切板"));
        // The title's parent must have a plain ColorDrawable background of opaque green
        // 0xFF4CAF50; any other drawable fails on the cast.
        assertEquals(0xFF4CAF50, ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
    }

    /**
     * Returns the error text the screen set on the TextInputLayout, or null when it set none.
     */
    private static CharSequence error(Activity a, int layout) {
        return ((TextInputLayout) a.findViewById(layout)).getError();
    }

    @Test
    public void base64EncodesDecodesCopiesAndGoesBack() {
        Base64Activity a = open("Base64编解码");
        type(a, R.id.inputEdit, "hi 你好");
        click(a, R.id.encode);
        // "hi " is 3 bytes and the two Chinese characters are 6 UTF-8 bytes, so 9 bytes encode to
        // exactly 12 characters with no padding; the expected output also ends in a newline.
        assertEquals("aGkg5L2g5aW9\n", text(a, R.id.outputView));
        // The decode input leaves out that trailing newline, so decoding must not depend on it.
        type(a, R.id.inputEdit, "aGkg5L2g5aW9");
        click(a, R.id.decode);
        assertEquals("hi 你好", text(a, R.id.outputView));
        click(a, R.id.copy);
        assertEquals("hi 你好", clipboard());
        assertCopiedBanner(a);
        back(a);
    }

    @Test
    public void base64ErrorsEmptyInputAndBadCodeLeaveTheOutput() {
        Base64Activity a = open("Base64编解码");
        // With nothing typed, encode sets the empty-input error on the input layout instead of
        // producing output.
        click(a, R.id.encode);
        assertEquals("请输入内容", error(a, R.id.inputLayout));
        ((TextView) a.findViewById(R.id.outputView)).setText("before");
        // A padding character followed by more data is not valid code, so decode must report its
        // error and leave the earlier output as it was.
        type(a, R.id.inputEdit, "aGk=a");
        click(a, R.id.decode);
        assertEquals("解码失败", error(a, R.id.inputLayout));
        assertEquals("before", text(a, R.id.outputView));
    }

    @Test
    public void rc4EncryptsToHexAndDecryptsBack() {
        Rc4Activity a = open("RC4加解密");
        type(a, R.id.inputEdit, "Plaintext");
        type(a, R.id.keyEdit, "Key");
        click(a, R.id.encrypt);
        // 9 bytes of plaintext give 9 cipher bytes, written as 18 lowercase hex digits.
        assertEquals("bbf316e8d940af0ad3", text(a, R.id.outputView));
        // Decrypt takes the hex form back, so under the same key the round trip returns the
        // plaintext.
        type(a, R.id.inputEdit, "bbf316e8d940af0ad3");
        click(a, R.id.decrypt);
        assertEquals("Plaintext", text(a, R.id.outputView));
        click(a, R.id.copy);
        assertEquals("Plaintext", clipboard());
        assertCopiedBanner(a);
    }

    @Test
    public void rc4AsksForTheTextThenTheKey() {
        Rc4Activity a = open("RC4加解密");
        // The key is filled but the text is empty, so the text check must be the one that fires.
        type(a, R.id.keyEdit, "Key");
        click(a, R.id.encrypt);
        assertEquals("请输入内容", error(a, R.id.inputLayout));
        type(a, R.id.inputEdit, "abcd");
        // Now the text is present and the key cleared, so the key layout gets the error; the
        // output stays empty because neither press produced a result.
        type(a, R.id.keyEdit, "");
        click(a, R.id.decrypt);
        assertEquals("请输入密钥", error(a, R.id.keyLayout));
        assertEquals("", text(a, R.id.outputView));
    }

    @Test
    public void urlEncodingRoundTrips() {
        Utf8Activity a = open("URL编解码");
        type(a, R.id.input, "a b&中");
        click(a, R.id.encode);
        // The space becomes '+', '&' becomes %26 and the one Chinese character becomes its three
        // UTF-8 bytes in percent form, as in form encoding.
        assertEquals("a+b%26%E4%B8%AD", text(a, R.id.output));
        type(a, R.id.input, "a+b%26%E4%B8%AD");
        click(a, R.id.decode);
        assertEquals("a b&中", text(a, R.id.output));
        back(a);
    }

    @Test
    public void superscriptConvertsDigitsAndCopiesTheResult() {
        SxbActivity a = open("上标数字");
        // Converting with an empty field shows the digit prompt on the input layout.
        click(a, R.id.convert);
        assertEquals("请输入数字", error(a, R.id.inputLayout));
        type(a, R.id.input, "x2024");
        click(a, R.id.convert);
        // Only digits are mapped to superscripts; the letter x passes through unchanged.
        assertEquals("x²⁰²⁴", text(a, R.id.output));
        click(a, R.id.copy);
        assertEquals("x²⁰²⁴", clipboard());
        assertCopiedBanner(a);
        back(a);
    }

    @Test
    public void morseConvertsText() {
        MsdmActivity a = open("摩斯电码");
        type(a, R.id.inputEdit, "SOS hi");
        click(a, R.id.convert);
        // Letters are separated by one space and words by " / "; the lower-case "hi" gives the
        // codes of H and I.
        assertEquals("... --- ... / .... ..", text(a, R.id.outputView));
        back(a);
    }

    @Test
    public void mnywCopiesItsOutput() {
        MnywActivity a = open("Mnyw文本");
        ((TextView) a.findViewById(R.id.outputView)).setText("abc");
        click(a, R.id.copy);
        assertEquals("abc", clipboard());
        assertCopiedBanner(a);
        back(a);
    }

    @Test
    public void chaiSplitsCharactersOnAWorkerThread() throws InterruptedException {
        ChaiActivity a = open("拆字");
        type(a, R.id.inputText, "好明x");
        click(a, R.id.submit);
        // The split runs on workerThread, so the test waits up to 5000 ms for that thread to end
        // and then idles the main looper to apply the result it posted.
        a.workerThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Each character is replaced by its components (好 by 女子, 明 by 日月), while x, which has no
        // entry, is kept.
        assertEquals("女子日月x", text(a, R.id.outputText));
        click(a, R.id.copy);
        assertEquals("女子日月x", clipboard());
        assertCopiedBanner(a);
        back(a);
    }

    @Test
    public void specialTextShowsWhatItsEmptyStylesCompute() {
        TswbActivity a = open("特殊文本");
        type(a, R.id.input, "a b c");
        click(a, R.id.convert);
        // Every style name is empty, so with no style chosen each branch runs and the last wins.
        assertEquals("abc", text(a, R.id.resultText));
        click(a, R.id.copy);
        assertEquals("abc", clipboard());
        assertCopiedBanner(a);
        back(a);
    }

    @Test
    public void closeOnlyScreensOpenAndClose() {
        // These screens are only opened and closed: each must build from its catalogue entry and
        // finish on the toolbar's back button.
        back(open("Jzzh"));
        back(open("Jstc"));
        back(open("Sjyw"));
    }
}
