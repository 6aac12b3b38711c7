package app.ui.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the top-of-screen alert banner library the app used (not on Maven Central):
 * a coloured bar with a title over a text, laid over the top of the activity's window. A tap or
 * three seconds remove it.
 */
public class Notice {
    public final Activity activity;
    public final LinearLayout view;
    public final TextView titleView, textView;

    public Notice(Activity activity) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        textView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        view.addView(titleView);
        view.addView(textView);
        view.setOnClickListener(v -> hide());
    }

    public static Notice create(Activity activity) {
        return new Notice(activity);
    }

    public Notice setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public Notice setText(String text) {
        textView.setText(text);
        return this;
    }

    public Notice setMessage(String text) {
        return setText(text);
    }

    public Notice setBackgroundColor(int argb) {
        view.setBackgroundColor(argb);
        return this;
    }

    public Notice setColor(int argb) {
        return setBackgroundColor(argb);
    }

    public void show() {
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            view.postDelayed(this::hide, 3000);
        });
    }

    void hide() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
