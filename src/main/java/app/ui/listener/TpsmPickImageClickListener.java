/*
 * Click listener for TpsmActivity's picture button; it reads activity.pickIntent at click time, so
 * whatever intent the activity holds then is the one launched.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpsmActivity;

public final class TpsmPickImageClickListener implements View.OnClickListener
{
	public final TpsmActivity activity;
        
	public TpsmPickImageClickListener(TpsmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View p1)
	{
		// The result of this pick comes back with request code 101.
		activity.startActivityForResult(activity.pickIntent, 101);
	}
}
