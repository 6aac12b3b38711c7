/*
 * Failure handler for an asynchronous save in NineActivity: it takes the error as a plain Object,
 * reports it, and returns the screen to its idle state.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.NineActivity;

import async.TextBuilder.TextBuilder.functions.ValueConsumer;

/**
 * Logs the throwable from a failed load and hides both loading views.
 */
public final class ErrorConsumer implements ValueConsumer {
	public final NineActivity activity;

	@Override
	public final void accept(Object obj) {
		NineActivity nineActivity = activity;
		// The cast assumes the caller always passes a Throwable; any other type throws
		// ClassCastException before the loading views are hidden.
		Throwable throwable = (Throwable) obj;
		throwable.printStackTrace();
		nineActivity.loadingView.setVisibility(View.GONE);
		nineActivity.loadingOverlay.setVisibility(View.GONE);
		Toast.makeText(nineActivity, "保存失败", Toast.LENGTH_SHORT).show();
	}

	public ErrorConsumer(NineActivity nineActivity) {
		activity = nineActivity;
	}
}
