package com.media.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import app.storage.common.FileUtils;

public final class ConfirmRemoveListener implements View.OnClickListener {
    public final FavoritesFragment.FavoriteAdapter adapter;
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it closes even if removing or writing fails.
        dialog.dismiss();
        try {
            adapter.items.remove(position);
            // Persist the remaining favorites to storage.
            FileUtils.writeText(FileUtils.getStorageRoot().concat("/\u9992\u5934\u5b9d/.\u529f\u80fd\u6536\u85cf"),
                    new Gson().toJson(adapter.items));
            FavoritesFragment fragment = adapter.fragment;
            // A new adapter over the same list rebuilds the row listeners, since positions shift
            // after a removal.
            fragment.favoriteList.setAdapter(fragment.new FavoriteAdapter(adapter.items));
            adapter.fragment.favoriteList.getAdapter().notifyDataSetChanged();
            // Removing the last favorite also closes the favorites dialog.
            if (adapter.items.size() == 0) {
                adapter.fragment.favoritesDialog.dismiss();
            }
        } catch (Exception e) {}
    }

    public ConfirmRemoveListener(FavoritesFragment.FavoriteAdapter favoriteAdapter, AlertDialog alertDialog, int i) {
        this.adapter = favoriteAdapter;
        this.dialog = alertDialog;
        this.position = i;
    }
}
