/*
 * Toolbar click handler that applies bold by passing the script URL javascript:RE.setBold() to the
 * activity's httpClient through loadUrl.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public final class BoldClickListener implements View.OnClickListener {
	public final Note1Activity activity;

	@Override
	public final void onClick(View v) {
		activity.httpClient.loadUrl("javascript:RE.setBold();");
	}

	public BoldClickListener(Note1Activity note1Activity) {
		activity = note1Activity;
	}
}
