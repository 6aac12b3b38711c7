/*
 * Holds the TpqsActivity for a BaseTask subclass and defines no behaviour of its own.
 */
package app.ui.listener;

import com.ralverel.tool.TpqsActivity;

import lib.app.callback.task.BaseTask;

public class TpqsTask extends BaseTask {

	public final TpqsActivity activity;

	public TpqsTask(TpqsActivity activity) {
		this.activity = activity;
	}

}
