/*
 * Shows an options dialog for one list row, with the single choice of saving its image locally.
 * Confirming shows a loading indicator, loads the row's "img" value as a bitmap through the image
 * loader, and hands the result to an ImageSaveTask on a new thread. The holder supplies both the
 * activity and the row data.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.KstjActivity;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;
import app.image.loader.util.LoadPriority;
import toolbox.ui.tools.listener.HtmlUtils;

public class ImageOptionsClickListener implements View.OnClickListener {

    /**
     * Supplies the activity for dialogs and loading, and the dataList that position indexes into.
     */
    public final KstjActivity.ItemHolder holder;
    public final int position;

    public ImageOptionsClickListener(KstjActivity.ItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("操作");

        // With one option preselected at index 0, the choice handler needs no action, so
        // confirming always means saving.
        String[] options = new String[]{"保存到本地"};
        builder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HtmlUtils.showLoading(holder.activity);
                // The row's "img" value is converted with toString and used as the load address;
                // the request is built here so it can also be passed into into().
                ImageRequest<Bitmap> request =
                        ImageLoader.with(holder.activity)
                    .asBitmap()
                    .load(holder.dataList.get(position).get("img").toString());

                // Loads the image as a bitmap and saves it on a background thread
                request.into(new ImageTarget() {

                    @Override
                    public void onImageLoaded(@NonNull Object obj,
                            @Nullable ImageTransition transition) {
                        // The target receives an untyped result, and the cast relies on this being
                        // an asBitmap request.
                        Bitmap bitmap = (Bitmap) obj;
                        // Writing the file runs on its own thread so the loader's callback returns
                        // without waiting on storage.
                        Thread thread = new Thread(new ImageSaveTask(holder.activity, "/馒头宝/Kstj/", bitmap));
                        thread.start();
                    }
                }, null, request, LoadPriority.defaultExecutor);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        
        // The width is adjusted after show(); integer division runs first, so a 1080-pixel-wide
        // screen gives 1080 / 5 = 216, times 4 = 864 pixels.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        alertDialog.getWindow().setAttributes(layoutParams);
    }
}
