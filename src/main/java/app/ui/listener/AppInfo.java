package app.ui.listener;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;

public final class AppInfo implements DialogInterface.OnClickListener {
    public final int holder;
    public final ImageView view;
    public final BqbActivity.ImageAdapter position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.position.activity.selectedOption.equals("") && ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition() == 0) {
            HtmlUtils.showLoading(this.position.activity);
            new Thread(new SaveStickerRunnable(this.position, this.view, this.holder)).start();
        }
        if (this.position.activity.selectedOption.equals("") && ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition() == 1) {
            HtmlUtils.showLoading(this.position.activity);
            try {
                new java.io.File(this.position.activity.saveDirectory).mkdirs();
            } catch (Exception unused) {
            }
            new Thread(new GridErrorConsumer(this.position, this.holder)).start();
        }
    }

    public AppInfo(BqbActivity.ImageAdapter adapter, ImageView imageView, int i) {
        this.position = adapter;
        this.view = imageView;
        this.holder = i;
    }
}
