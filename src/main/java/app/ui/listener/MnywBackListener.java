/*
 * Turns the view it is attached to into a back button by passing each click to the held activity's
 * onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.MnywActivity;

public final class MnywBackListener
  implements View.OnClickListener {

  public final MnywActivity activity;

  @Override
  public final void onClick(final View view) {
    activity.onBackPressed();
  }

  public MnywBackListener(final MnywActivity activity) {
    this.activity = activity;
  }
}
