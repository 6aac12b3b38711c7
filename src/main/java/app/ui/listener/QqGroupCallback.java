package app.ui.listener;

import toolbox.ui.tools.listener.HtmlUtils;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.MainActivity;

import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class QqGroupCallback extends ResultCallbackBase {
    public final MainActivity activity;

    public QqGroupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String str, Exception error) {
        // The progress dialog is dismissed before parsing, so it closes even when the response is
        // bad.
        HtmlUtils.progressDialog.dismiss();
        try {
            // JSON字符串转换为Map
            HashMap<String, Object> result = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String key = (String) result.get("群KEY");
            // 打开QQ加群页面
            Intent intent = new Intent();
            // The key is appended unencoded after an already URL-encoded prefix. The intent has no
            // action and resolves by its data URI; any failure, including no handler, is
            // swallowed.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                    + key));
            activity.startActivity(intent);
        } catch (Exception ignored) {

        }
    }
}
