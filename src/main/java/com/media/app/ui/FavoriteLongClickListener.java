/*
 * On a long press, shows a confirmation dialog asking whether to remove the favorite at the stored
 * position, with its "name" value in the message. DialogShowListener attaches the button handlers
 * once the dialog shows.
 */
package com.media.app.ui;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.common.utils.misc.MiscUtils;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final FavoritesFragment.FavoriteAdapter adapter;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getContext());
        // No click listeners are passed here; DialogShowListener sets them on the buttons.
        AlertDialog create = MiscUtils.buildConfirmationDialog(builder, "确定", null, "取消", null);
        create.setTitle("取消收藏");
        create.setMessage("确定取消【" + adapter.items.get(position).get("name").toString() + "】的收藏吗？");
        create.setOnShowListener(new DialogShowListener(adapter, create, position));
        create.show();
        // Dialog takes four fifths of the screen width.
        WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        // The width is divided by 5 before multiplying by 4, so a 1080-pixel screen gives 216 * 4
        // = 864, and 1081 also gives 864.
        attributes.width = (adapter.fragment.getContext().getResources().getDisplayMetrics().widthPixels / 5) * 4;
        create.getWindow().setAttributes(attributes);
        // Returning false reports the long press as not consumed.
        return false;
    }

    public FavoriteLongClickListener(FavoritesFragment.FavoriteAdapter favoriteAdapter, int i) {
        this.adapter = favoriteAdapter;
        this.position = i;
    }
}
