package app.ui.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the top-of-screen alert banner library (Alerter-like, not on Maven Central):
 * a coloured bar with a title and a text over the top of the activity; a tap or three seconds
 * hide it. Only the members this branch's callers use; show() may be called from any thread.
 */
public class Notice {
    private final Activity activity;
    private final LinearLayout bar;
    private final TextView title, text;

    private Notice(Activity activity) {
        this.activity = activity;
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        bar.addView(title);
        bar.addView(text);
    }

    public static Notice create(Activity activity) {
        return new Notice(activity);
    }

    public void setTitle(String value) {
        title.setText(value);
    }

    public void setMessage(String value) {
        text.setText(value);
    }

    public void setColor(int argb) {
        bar.setBackgroundColor(argb);
    }

    public void show() {
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            bar.setOnClickListener(v -> decor.removeView(bar));
            bar.postDelayed(() -> decor.removeView(bar), 3000);
        });
    }
}
