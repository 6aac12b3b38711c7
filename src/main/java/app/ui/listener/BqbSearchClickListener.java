package app.ui.listener;

import android.view.View;
import android.webkit.WebSettings;

import app.http.core.HttpRequest;
import toolbox.ui.tools.listener.HtmlUtils;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;

public final class BqbSearchClickListener implements View.OnClickListener {
    public final BqbActivity activity;

    @Override
    public final void onClick(View view) {
        BqbActivity activity = this.activity;
        // An empty keyword only sets an error on the input layout, and no request is sent.
        if (HtmlUtils.isTextEmpty(activity.keywordInput)) {
            activity.inputLayout.setError("请输入关键字");
            activity.inputLayout.setErrorEnabled(true);
        } else if (!HtmlUtils.isConnected()) {
            HtmlUtils.prepare(activity);
            // The keyword is appended as typed, without URL encoding. For example, page 0 and
            // keyword cat give ...?start=0&w=cat.
            HttpRequest request = HttpRequest.create(activity, "https://www.dbbqb.com/api/search/json" + "?start=" + activity.page + "&w=" + activity.keywordInput.getText());
            request.addHeader("Charset", "UTF-8");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(activity));
            request.listener = new BqbResultCallback(activity);
            request.execute();
        }
    }

    public BqbSearchClickListener(BqbActivity bqbActivity) {
        this.activity = bqbActivity;
    }
}
