/*
 * Opens the address stored under the "蓝奏云地址" key of the owning activity's info map, using a view
 * intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.tool.MainActivity$3;

public final class OpenUrlListener implements View.OnClickListener {
    public final MainActivity$3 listener;

    @Override
    public final void onClick(View view) {
        MainActivity$3 listener = this.listener;
        // The map value is converted with toString and parsed as a URI; if no app handles the view
        // action, startActivity throws and nothing here catches it.
        Uri uri = Uri.parse(listener.this$0.infoMap.get("蓝奏云地址").toString());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        listener.this$0.startActivity(intent);
    }

    public OpenUrlListener(MainActivity$3 listener) {
        this.listener = listener;
    }

}
