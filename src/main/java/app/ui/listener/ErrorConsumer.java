package app.ui.listener;

import android.view.View;

import com.ralverel.tool.NineActivity;

import stream.api.core.function.ObjectConsumer;

/**
 * Logs the throwable from a failed load and hides both the loading and error views.
 */
public final class ErrorConsumer implements ObjectConsumer {
	public final NineActivity activity;

	@Override
	public final void accept(Object obj) {
		NineActivity nineActivity = activity;
		// obj must be a Throwable.
		Throwable throwable = (Throwable) obj;
		throwable.printStackTrace();
		nineActivity.loadingView.setVisibility(View.GONE);
		nineActivity.errorView.setVisibility(View.GONE);
	}

	public ErrorConsumer(NineActivity nineActivity) {
		activity = nineActivity;
	}
}
