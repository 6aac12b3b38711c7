/*
 * Wraps a BottomSheetBehavior given at construction, so that any view using this as its click
 * listener drives that one sheet.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetExpandListener implements View.OnClickListener
{
	public final BottomSheetBehavior behavior;
	@Override
	public final void onClick(View view)
	{
		// Every click fully opens the sheet.
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	public SheetExpandListener(BottomSheetBehavior behavior)
	{
		this.behavior = behavior;
	}
	
}
