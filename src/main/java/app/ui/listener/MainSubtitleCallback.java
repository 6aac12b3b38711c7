package app.ui.listener;

import com.ralverel.tool.MainActivity;

import app.net.http.callback.ResultCallbackBase;

public class MainSubtitleCallback extends ResultCallbackBase {
    public final MainActivity activity;

    public MainSubtitleCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Shows the result as the action bar subtitle. The exception is ignored, and a null string
     * clears the subtitle.
     */
    @Override
    public void setSubtitle2(String str, Exception exc) {
        activity.getSupportActionBar().setSubtitle(str);
    }
}
