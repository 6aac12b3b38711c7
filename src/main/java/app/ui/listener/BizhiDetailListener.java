/*
 * Opens BizhiaActivity for the tapped adapter row. MiscUtils.putMapValueExtra copies the item's
 * "name" value into extra "bt" and its "id" value into extra "id".
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BizhiActivity;
import com.ralverel.tool.BizhiaActivity;

import app.common.utils.misc.MiscUtils;

public class BizhiDetailListener implements View.OnClickListener {
    public final BizhiActivity.BizhiAdapter adapter;
    public final int position;

    public BizhiDetailListener(BizhiActivity.BizhiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, BizhiaActivity.class);
        // The map key comes first and the extra key second.
        MiscUtils.putMapValueExtra(adapter.items.get(position), "name", intent, "bt");
        MiscUtils.putMapValueExtra(adapter.items.get(position), "id", intent, "id");
        adapter.activity.startActivity(intent);
    }
}
