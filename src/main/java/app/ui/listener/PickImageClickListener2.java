/*
 * Opens the activity's pickIntent for a result on each click, and the result returns to
 * TphbActivity under request code 101.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TphbActivity;

public final class PickImageClickListener2 implements View.OnClickListener
{
	public final TphbActivity activity;
        
	public PickImageClickListener2(TphbActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View p1)
	{
		activity.startActivityForResult(activity.pickIntent, 101);
	}
}
