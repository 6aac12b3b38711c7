package app.ui.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralverel.tool.MusicActivity;

public final class SheetExpandListener implements View.OnClickListener
{
	public final BottomSheetBehavior behavior;
	@Override
	public final void onClick(View view)
	{
		BottomSheetBehavior behavior=this.behavior;int l = MusicActivity.value;
		// 3 is BottomSheetBehavior.STATE_EXPANDED, so every click fully opens the sheet.
		behavior.setState(3);
	}

	public SheetExpandListener(BottomSheetBehavior behavior)
	{
		this.behavior = behavior;
	}
	
}
