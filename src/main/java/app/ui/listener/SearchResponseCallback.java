package app.ui.listener;

import android.webkit.WebSettings;

import app.common.utils.misc.MiscUtils;
import PelsaNia.O0oo0u174O0oo0u1009u174.oOooOu119oOooOu1051u119.FileUploader;
import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.refresh.api.layout.RefreshView;
import app.widget.refresh.api.listener.LoadMoreListener;

import com.ralverel.tool.BqbActivity;

import java.util.Objects;

public final class SearchResponseCallback implements LoadMoreListener {
    public final BqbActivity activity;

    @Override
    public final void onLoadMore(RefreshView refreshView) {
        BqbActivity bqbActivity = this.activity;
        Objects.requireNonNull(bqbActivity);
        if (!HtmlUtils.isLoadingShowing()) {
            bqbActivity.searchOffset += 100;
            FileUploader request = FileUploader.create(bqbActivity, MiscUtils.newStringBuilder("https://www.dbbqb.com/api/search/json?start=").append(bqbActivity.searchOffset).append("").append((Object) bqbActivity.searchInput.getText()).toString());
            request.addHeader("Charset", "UTF-8");
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(bqbActivity));
            request.callback = new BqbSearchCallback(bqbActivity);
            request.execute();
        }
    }

    public SearchResponseCallback(BqbActivity activity2) {
        this.activity = activity2;
    }
}
