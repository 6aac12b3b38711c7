/*
 * Handles a tap on one item by showing a dialog with one choice and a confirm button. Confirming
 * loads the item's "img" value as a Bitmap and hands it to an ImageSaveTask on a new thread, along
 * with the folder name "/馒头宝/Wzbz/". The adapter and position are fixed when the listener is
 * built. The item is looked up only when confirm is pressed. After the dialog is shown, its window
 * is narrowed to four fifths of the screen width.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WzbzActivity;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;
import app.image.loader.util.LoadPriority;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Offers to save the image at position, loading it as a Bitmap and writing it on a background
 * thread.
 */
public class WzbzSaveClickListener implements View.OnClickListener
{
	/**
	 * Supplies the activity, which serves as the dialog's, loader's and resources' context, and
	 * the item list that is read on confirm.
	 */
	public final WzbzActivity.ItemAdapter adapter;
	/**
	 * Index into adapter.items, read only on confirm, so an entry must still exist there by then
	 * or get throws.
	 */
	public final int position;

	public WzbzSaveClickListener(WzbzActivity.ItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v)
	{
					// A new builder and dialog are made on every tap, so repeated taps show
					// separate dialogs.
					AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		                        builder.setTitle("操作");
		                        // The only choice, at index 0, is preselected and its listener
		                        // does nothing, so confirming always means save.
		                        builder.setSingleChoiceItems(new String[]{"保存到本地"}, 0, new DialogInterface.OnClickListener()
		                                                {
		                                public void onClick(DialogInterface p1, int p2)
		                                {
		
		                                }
		                                         });
		                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		                                                  {
		                                public void onClick(DialogInterface p1, int p2)
		                                {
		                                        // The loading indicator is shown before the request
		                                        // is built, so it appears while the image loads.
		                                        HtmlUtils.showLoading(adapter.activity);
		                                        // asBitmap fixes the result type, which is why the
		                                        // cast to Bitmap in onImageLoaded holds.
		                                        ImageRequest<Bitmap> bitmapRequest = ImageLoader.with(adapter.activity)
		                                                .asBitmap();
		                                        // The "img" value is passed as the load source as it
		                                        // is, whatever its type.
		                                        ImageRequest<Bitmap> loadRequest = bitmapRequest.load(
	                                        adapter.items.get(position).get("img")
	                                        );
		                                        // The same loadRequest is passed again with the
		                                        // default executor from LoadPriority; all the work
		                                        // happens in onImageLoaded.
		                                        loadRequest.into(new ImageTarget(){

		                                                @Override
		                                                public void onImageLoaded(@NonNull Object resource, @Nullable ImageTransition transition) {
                                                        // The cast holds because the request was built with
                                                        // asBitmap.
                                                        Bitmap bitmap = (Bitmap) resource;
                                                        // Saving runs on a new thread so writing the bitmap
                                                        // does not block the thread that delivered it.
                                                        new Thread(new ImageSaveTask(adapter.activity, "/馒头宝/Wzbz/", bitmap)).start();
		                                                }}, null, loadRequest,
		                                                LoadPriority.defaultExecutor);
		                                }
		                                         })
		                                .setNegativeButton("取消", new DialogInterface.OnClickListener()
		                                                   {
		                                public void onClick(DialogInterface p1, int p2)
		                                {
		                                        // Cancel only closes the dialog; nothing is loaded.
		                                        p1.dismiss();
		                                }
		                                });
		                        // create is needed before show so the Dialog reference can be kept
		                        // for the window resize below.
		                        Dialog mDialog = builder.create();
		                        mDialog.show();
		                        // The window is resized after show(), once the dialog window
		                        // exists.
		                        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		                        // The division comes first, so a 1080 px screen gives 1080 / 5 * 4
		                        // = 864 px, and 1082 px also gives 864.
		                        params.width = adapter.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
		                        // Writing the params back makes the window apply the changed
		                        // width.
		                        mDialog.getWindow().setAttributes(params);
                                }
	}
