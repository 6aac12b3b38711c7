/*
 * Takes the app from first launch to its main screen in a single test, recording each step with
 * show. show idles the main looper, prints the texts that collect gathers, and writes a PNG. The
 * order in start matters: each click targets the latest dialog, so consent must be agreed before
 * the permission sheet exists. MainActivity is built from the intent that WelcomeActivity starts
 * only after the permission result is delivered.
 */
package com.ralverel.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.mantou.app.R;

import server.StandInServer;

/**
 * Starts the app in its host, Robolectric: WelcomeActivity as Android creates it, the consent
 * dialog, the permission sheet (the host grants), the splash, then MainActivity. Prints each
 * screen's visible texts and saves a PNG of it under target/screens/. The stand-in server answers
 * every outside host the app calls.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws IOException {
        // Started before any activity so that requests made during setup already get answers.
        StandInServer.start();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("1-consent", welcome, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_agree).performClick();
        show("2-permissions", welcome, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_permission).performClick();
        // Robolectric only records a permission request and never answers it, so the result must
        // be delivered here before WelcomeActivity moves on.
        grantLastRequest(welcome);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show("3-main", main, null);
    }

    /** The host's part: the user allows every permission that the app asked for. */
    static void grantLastRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    static void show(String name, Activity activity, Dialog dialog) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        // root is the showing dialog's decor view, or the activity's own decor view when there is
        // no dialog or it is hidden.
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        StringBuilder texts = new StringBuilder();
        // The activity's texts always come first. A dialog's texts are added only when root is a
        // different tree, so nothing is listed twice.
        collect(activity.getWindow().getDecorView(), texts);
        if (root != activity.getWindow().getDecorView()) collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        View screen = activity.getWindow().getDecorView();
        // The PNG is sized to the activity window. The NATIVE graphics mode on the class is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (root != screen) {
            // Centres the dialog over the screen. For example, at this class's 360x640 dp xhdpi
            // configuration the screen is 720x1280 px, so a 600x400 dialog is shifted by (60,
            // 440).
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are kept, each in brackets, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
