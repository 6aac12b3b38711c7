/*
 * Holds helpers shared by the image-tool tests. open builds a tool screen from its catalogue name,
 * and picture writes a one-colour PNG. pick answers the screen's picker request with that file,
 * and waitFor drives the main looper until background work reports back. shows, back, read and
 * gray inspect the result.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import toolbox.ui.tools.listener.HtmlUtils;

/** Shared steps of the image-tool tests: open from the catalogue, pick a picture, wait. */
final class ImageTools {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String name) {
        // HtmlUtils.tools maps a catalogue name to its activity class. The unchecked cast trusts
        // the caller's target type.
        Class<T> screen = (Class<T>) HtmlUtils.tools.get(name);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A w x h PNG of one colour, as the Uri a picker returns. */
    static Uri picture(int w, int h, int color) throws Exception {
        // ARGB_8888 keeps full 8-bit channels, so the fill colour is stored exactly.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 leaves every pixel unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri is handed back, the form a picker result carries in its data.
        return Uri.fromFile(file);
    }

    /** Clicks the pick view, checks the request code and hands the picture back. */
    static void pick(Activity activity, int viewId, int requestCode, Uri picture) {
        activity.findViewById(viewId).performClick();
        // The click must have started an activity for result. Its request code tells which pick
        // slot asked, for example 101 or 102.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // Delivers RESULT_OK with the picture Uri, which goes to the screen's result handling.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idle then a 10 ms sleep, about ten seconds. The check comes after
        // each idle, so posted work is seen at once.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        // Reached only when the condition never held.
        fail("timed out");
    }

    /** Whether a TextView under view shows text containing s. */
    static boolean shows(View view, String s) {
        // Matches a substring, not the whole text, so "已保存到：" plus a path is found within a longer
        // message.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(s)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    static Bitmap read(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Clicks the toolbar's navigation (back) button. */
    static void back(Activity activity) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(com.mantou.app.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton directly under the toolbar, not only the first.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    static int gray(int color) {
        // Integer mean of the three channels. Pure red (255, 0, 0) gives 85, and so does pure
        // blue.
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }
}
