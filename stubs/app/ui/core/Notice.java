package app.ui.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minimal replacement for the top banner (a renamed copy of an outside alert library): shows the
 * title and text on the given colour at the top of the screen for three seconds.
 */
public class Notice {
    final Activity activity;
    String title = "", text = "";
    int color = Color.DKGRAY;
    public LinearLayout view;

    Notice(Activity activity) {
        this.activity = activity;
    }

    public static Notice source(Activity activity) {
        return new Notice(activity);
    }

    public Notice setTitle(String title) {
        this.title = title;
        return this;
    }

    public Notice setText(String text) {
        this.text = text;
        return this;
    }

    public Notice setBackgroundColor(int color) {
        this.color = color;
        return this;
    }

    public void show() {
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(color);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        for (String line : new String[]{title, text}) {
            TextView label = new TextView(activity);
            label.setText(line);
            label.setTextColor(Color.WHITE);
            view.addView(label);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        view.postDelayed(() -> decor.removeView(view), 3000);
    }
}
