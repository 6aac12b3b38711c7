package app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the top-of-screen alert banner library the app used (an Alerter-like banner,
 * not on Maven Central). It shows a title, a text and a background colour at the top of the
 * activity's window, over its content; a tap or three seconds hide it, and a new banner replaces
 * the one shown. One class serves every name the app gave the banner; its setters are the union of
 * the names its callers use. show() may be called from any thread.
 */
public class MessageDialog {
    private static final long DURATION = 3000;

    private final Activity activity;
    public final AlertView alertView;

    public MessageDialog(Activity activity) {
        this.activity = activity;
        this.alertView = new AlertView(activity);
    }

    public static MessageDialog create(Activity activity) {
        return new MessageDialog(activity);
    }

    public static MessageDialog source(Activity activity) {
        return create(activity);
    }

    public static MessageDialog getInstance(Activity activity) {
        return create(activity);
    }

    public MessageDialog setTitle(String title) {
        alertView.titleView.setText(title);
        alertView.titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setAlertTitle(String title) {
        return setTitle(title);
    }

    public MessageDialog title(String title) {
        return setTitle(title);
    }

    public MessageDialog setText(String text) {
        alertView.textView.setText(text);
        alertView.textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String text) {
        return setText(text);
    }

    public MessageDialog message(String text) {
        return setText(text);
    }

    public MessageDialog setBackgroundColor(int argb) {
        alertView.setAlertBackgroundColor(argb);
        return this;
    }

    public MessageDialog setColor(int argb) {
        return setBackgroundColor(argb);
    }

    public MessageDialog color(int argb) {
        return setBackgroundColor(argb);
    }

    /** Adds the banner at the top of the activity's window, replacing a banner still shown. */
    public void show() {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View old = decor.findViewWithTag(AlertView.TAG);
            if (old != null) decor.removeView(old);
            if (alertView.getParent() != null) ((ViewGroup) alertView.getParent()).removeView(alertView);
            decor.addView(alertView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            alertView.setOnClickListener(v -> alertView.hide());
            alertView.postDelayed(alertView::hide, DURATION);
        });
    }

    /** The banner itself: a coloured bar with the title over the text. */
    public static class AlertView extends LinearLayout {
        static final String TAG = "top-alert";
        final TextView titleView;
        final TextView textView;

        AlertView(Context context) {
            super(context);
            setTag(TAG);
            setOrientation(VERTICAL);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);
            int bar = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = bar > 0 ? context.getResources().getDimensionPixelSize(bar) : 0;
            setPadding(pad, top + pad, pad, pad);
            setElevation(8 * dp);
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            addView(titleView);
            addView(textView);
            setAlertBackgroundColor(0xFF4CAF50);
        }

        public void setAlertBackgroundColor(int argb) {
            setBackgroundColor(argb);
        }

        void hide() {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }
    }
}
