package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.MainActivity$3;

import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class LanzouCallback extends ResultCallbackBase {
    public final MainActivity$3 parent;

    public LanzouCallback(MainActivity$3 parent) {
        this.parent = parent;
    }

    /**
     * A request error, a response that is not JSON or one without a "蓝奏云地址" key ends in the
     * catch, nothing opens and a Toast says 加载失败.
     */
    @Override
    public void onResponse(String response, Exception error) {
        try {
            if (error != null) throw error;
            // JSON字符串转换为Map
            parent.this$0.infoMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());

            Uri uri = Uri.parse(parent.this$0.infoMap.get("蓝奏云地址").toString());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            parent.this$0.startActivity(intent);
        } catch (Exception ignored) {
            Toast.makeText(parent.this$0, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
