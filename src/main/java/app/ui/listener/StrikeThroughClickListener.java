package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

/**
 * Toolbar click handler that applies strikethrough by passing the script URL
 * javascript:RE.setStrikeThrough() to the activity's httpClient through loadUrl.
 */
public final class StrikeThroughClickListener implements View.OnClickListener {
	public final Note1Activity activity;

	@Override
	public final void onClick(View v) {
		activity.httpClient.loadUrl("javascript:RE.setStrikeThrough();");
	}

	public StrikeThroughClickListener(Note1Activity loadingView) {
		activity = loadingView;
	}
}
