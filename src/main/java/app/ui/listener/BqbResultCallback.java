/*
 * Handles one page of sticker search results for BqbActivity. The response fills the shared
 * adapter.items list, and activity.searchOffset decides whether that list is replaced or extended.
 */
package app.ui.listener;

import com.mantou.app.R;
import com.ralverel.tool.BqbActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * The sticker API's answer (a JSON array of objects with "path"): the first page (offset 0)
 * replaces the shown stickers, a later page is added to them; the load-more pull ends.
 */
public final class BqbResultCallback extends ResultCallbackBase {
    public final BqbActivity activity;

    public BqbResultCallback(BqbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, Exception error) {
        if (HtmlUtils.httpClient != null) HtmlUtils.httpClient.dismiss();
        // The list is cleared before parsing, so a failed first page leaves it empty rather than
        // still showing the old results.
        if (activity.searchOffset == 0) activity.adapter.items.clear();
        try {
            // A transport error is rethrown so that it takes the same path as a parse error, and
            // the input field shows 搜索失败.
            if (error != null) throw error;
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                // Only the path of each object is kept; a missing path throws and stops the loop,
                // but the rows added before it stay.
                item.put("path", object.getString("path"));
                activity.adapter.items.add(item);
            }
        } catch (Exception e) {
            activity.inputLayout.setError("搜索失败");
        }
        // The adapter is refreshed on every outcome, including a cleared list that stays empty.
        activity.adapter.notifyDataSetChanged();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).finishLoadMore(error == null);
    }
}
