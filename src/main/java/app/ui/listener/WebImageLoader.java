/*
 * Click listener for one image of WytpActivity's list. The click opens a one-choice dialog; 确定
 * shows the loading dialog, loads holder.images at position as a bitmap and hands it to
 * SaveBitmapRunnable on a new thread. The listener itself is passed along so the runnable can
 * reach holder.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WytpActivity;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;
import app.image.loader.util.LoadPriority;
import toolbox.ui.tools.listener.HtmlUtils;

/** A web page's image: 操作 / 保存到本地 loads it as a bitmap and saves it (SaveBitmapRunnable). */
public class WebImageLoader implements View.OnClickListener {
    public final WytpActivity.ImageList holder;
    public final int position;

    public WebImageLoader(WytpActivity.ImageList holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("操作");
        // The only item is checked from the start and its listener does nothing, so the positive
        // button always means save.
        builder.setSingleChoiceItems(new String[]{"保存到本地"}, 0, (dialog, which) -> { });
        builder.setPositiveButton("确定", (dialog, which) -> {
            HtmlUtils.showLoading(holder.activity);
            ImageRequest<Bitmap> request = ImageLoader.with(holder.activity).asBitmap().load(holder.images.get(position));
            request.into(new ImageTarget() {
                @Override
                public void onImageLoaded(Object resource, ImageTransition transition) {
                    // Saving runs on its own thread, apart from the thread that delivers the
                    // loaded image.
                    new Thread(new SaveBitmapRunnable(WebImageLoader.this, (Bitmap) resource)).start();
                }
            }, null, request, LoadPriority.defaultExecutor);
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division comes first: a screen 1080 px wide gives 1080 / 5 * 4 = 864 px.
        params.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        // The width is applied to the window of the dialog already shown.
        dialog.getWindow().setAttributes(params);
    }
}
