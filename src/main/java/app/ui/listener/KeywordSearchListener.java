/*
 * Click handler that checks the activity's search field and starts a keyword search request, with
 * the response going to a KeywordSearchCallback bound to the same activity. Empty input only sets
 * an error on the input layout. A click while HtmlUtils reports a load in progress is ignored, so
 * a second request cannot start over a running one.
 */
package app.ui.listener;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.Sou2Activity;

import app.common.utils.misc.MiscUtils;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class KeywordSearchListener implements View.OnClickListener {
    public final Sou2Activity activity;

    @Override
    public final void onClick(View view) {
        Sou2Activity effectSearchActivity = this.activity;
        if (MiscUtils.isTextEmpty(effectSearchActivity.input)) {
            effectSearchActivity.inputLayout.setError("请输入关键字");
            effectSearchActivity.inputLayout.setErrorEnabled(true);
        } else if (!HtmlUtils.isLoading()) {
            HtmlUtils.showLoading(effectSearchActivity);
            // Uri.encode turns spaces and non-ASCII characters in the keyword into percent escapes
            // so they survive in the query string.
            TextBuilder uploader = TextBuilder.newInstance(effectSearchActivity, "https://www.chok8.com/vodsearch/-------------.html?wd=" + Uri.encode(String.valueOf(effectSearchActivity.input.getText())) + "&submit=");
            uploader.header("Charset", "UTF-8");
            uploader.callback = new KeywordSearchCallback(effectSearchActivity);
            // Nothing is sent until retry is called, after the header and callback are in place.
            uploader.retry();
        }
    }

    public KeywordSearchListener(Sou2Activity activity) {
        this.activity = activity;
    }
}
