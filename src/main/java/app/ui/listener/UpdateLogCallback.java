package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/**
 * Shows the fetched update log text in a dialog sized to the screen.
 */
public class UpdateLogCallback extends ResultCallbackBase {

	public final View view;
	public final MainActivity activity;

	public UpdateLogCallback(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onResponse(String data, Exception e) {
		HtmlUtils.httpClient.dismiss();
		try {
			AlertDialog dialog = new AlertDialog.Builder(this.view.getContext()).setPositiveButton("确定", null).setNegativeButton("取消", null).create();
			dialog.setTitle("更新日志");
			dialog.setMessage(data);
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface arg0) {
					// The buttons exist only once the dialog is shown, so listeners are attached
					// here.
					Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
					Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
					positiveButton.setOnClickListener(new DismissListener(dialog));
					negativeButton.setOnClickListener(new CancelListener(dialog));
				}
			});
			dialog.show();
			// Size the dialog to four fifths of the screen
			WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
			// Divides before multiplying, so 1080 px gives 1080 / 5 * 4 = 864.
			param.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
			param.height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 4;
			dialog.getWindow().setAttributes(param);
		} catch (Exception ignored) {}
	}
}
