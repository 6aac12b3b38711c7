/*
 * View click listener holding the SxbActivity it was built with; each click reaches that activity
 * through onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SxbActivity;

public final class SxbBackClickListener implements View.OnClickListener
{
	public final SxbActivity activity;

	public SxbBackClickListener(SxbActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View p1)
	{
		// A click behaves exactly like the system back key.
		activity.onBackPressed();
	}
}
