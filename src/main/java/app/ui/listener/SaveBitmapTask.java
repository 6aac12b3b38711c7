/*
 * Saves the bitmap shown in TpsmActivity's image view as a PNG and stores the resulting path on
 * the activity. On success it has the media scanner index the file and then shows a dialog with
 * that path. The shared HtmlUtils loading indicator is closed on both outcomes.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.TpsmActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.dialog.MessageDialog;
import app.common.utils.misc.MiscUtils;

public class SaveBitmapTask implements Runnable {

	public final TpsmActivity activity;

	public SaveBitmapTask(TpsmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The image view must hold a BitmapDrawable or the cast throws. The file name comes from
		// the current time, so 14:05:09 gives Image-14-05-09.png.
		activity.savedPath = HtmlUtils.saveBitmap(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap(), "/馒头宝/图片转素描图/", MiscUtils.newStringBuilder("Image-")
				.append(new SimpleDateFormat("HH-mm-ss").format(new Date()))
				.append(".png").toString());
		if (activity.savedPath != null) {
			// Let the media scanner pick up the saved image before reporting success
			MediaScannerConnection.scanFile(activity, new String[]{activity.savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
					// Sends the scanned Uri out as a media-scanner broadcast, then closes the
					// loading indicator before the dialog opens.
					Intent intent = MiscUtils.createViewIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					activity.sendBroadcast(intent);
					HtmlUtils.httpClient.dismiss();
					MessageDialog builder = MessageDialog.create(activity);
					MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(builder, "保存成功", "已保存到："), activity.savedPath, builder, "#4CAF50");
				}
			});
		} else {
			// A null path means the save failed, so only the loading indicator is closed and no
			// message is shown.
			HtmlUtils.httpClient.dismiss();
		}
	}
}
