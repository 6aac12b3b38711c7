package app.ui.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minimal replacement for the top-of-screen banner library (title, text, colour), written for
 * the image tools until the banner family's own replacement lands: show() puts a coloured box
 * with the title and text at the top of the activity's content.
 */
public class Notice {
    private final Activity activity;
    private String title = "", text = "";
    private int color;

    private Notice(Activity activity) {
        this.activity = activity;
    }

    public static Notice create(Activity activity) {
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
        activity.runOnUiThread(() -> {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(color);
            for (String s : new String[]{title, text}) {
                TextView view = new TextView(activity);
                view.setText(s);
                view.setTextColor(0xFFFFFFFF);
                box.addView(view);
            }
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box,
                    new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        });
    }
}
