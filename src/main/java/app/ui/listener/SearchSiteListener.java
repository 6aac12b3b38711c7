/*
 * Click handler that checks the activity's search field and starts a search request on the first
 * results page, with the response handled by a SearchResultCallback bound to the same activity.
 * Empty input only sets an error on the input layout. Clicks while HtmlUtils reports a load in
 * progress are ignored, so requests never overlap.
 */
package app.ui.listener;

import android.net.Uri;
import android.view.View;

import com.ralverel.tool.SouActivity;

import app.common.utils.misc.MiscUtils;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class SearchSiteListener implements View.OnClickListener {
    public final SouActivity activity;

    @Override
    public final void onClick(View view) {
        SouActivity effectSearchActivity = this.activity;
        if (MiscUtils.isTextEmpty(effectSearchActivity.input)) {
            effectSearchActivity.inputLayout.setError("请输入关键字");
            effectSearchActivity.inputLayout.setErrorEnabled(true);
        } else if (!HtmlUtils.isLoading()) {
            HtmlUtils.showLoading(effectSearchActivity);
            // The keyword is percent-encoded with Uri.encode, and page is fixed at 1.
            TextBuilder uploader = TextBuilder.newInstance(effectSearchActivity, "http://www.97kpz.com/search.php?page=1&searchword=" + Uri.encode(String.valueOf(effectSearchActivity.input.getText())) + "&searchtype=");
            uploader.header("Charset", "UTF-8");
            uploader.callback = new SearchResultCallback(effectSearchActivity);
            uploader.retry();
        }
    }

    public SearchSiteListener(SouActivity activity) {
        this.activity = activity;
    }
}
