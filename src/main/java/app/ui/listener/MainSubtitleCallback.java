/*
 * Response callback that writes the received text into the main activity's action bar subtitle;
 * the exception argument is never read.
 */
package app.ui.listener;

import com.ralverel.tool.MainActivity;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class MainSubtitleCallback extends ResultCallbackBase {
    public final MainActivity activity;

    public MainSubtitleCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(String str, Exception exc) {
        activity.getSupportActionBar().setSubtitle(str);
    }
}
