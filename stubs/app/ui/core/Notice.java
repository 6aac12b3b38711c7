package app.ui.core;

import android.app.Activity;
import android.content.Context;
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
    public final AlertView alertView;

    private Notice(Activity activity) {
        this.activity = activity;
        alertView = new AlertView(activity);
    }

    public static Notice create(Activity activity) {
        return new Notice(activity);
    }

    public void setTitle(String value) {
        alertView.title.setText(value);
    }

    public void setAlertTitle(String value) {
        setTitle(value);
    }

    public void setMessage(String value) {
        alertView.text.setText(value);
    }

    public void setColor(int argb) {
        alertView.setAlertBackgroundColor(argb);
    }

    public void show() {
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(alertView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            alertView.setOnClickListener(v -> decor.removeView(alertView));
            alertView.postDelayed(() -> decor.removeView(alertView), 3000);
        });
    }

    /** The bar itself: the title over the text, white on the colour. */
    public static class AlertView extends LinearLayout {
        final TextView title, text;

        AlertView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            title = new TextView(context);
            text = new TextView(context);
            title.setTextColor(Color.WHITE);
            text.setTextColor(Color.WHITE);
            addView(title);
            addView(text);
            setAlertBackgroundColor(0xFF4CAF50);
        }

        public void setAlertBackgroundColor(int argb) {
            setBackgroundColor(argb);
        }
    }
}
