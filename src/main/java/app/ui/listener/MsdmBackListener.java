package app.ui.listener;

import android.view.View;

import com.ralverel.tool.MsdmActivity;

public final class MsdmBackListener
  implements View.OnClickListener {

  public final MsdmActivity activity;

  @Override
  public final void onClick(final View view) {
    // Defers to the activity's normal back handling, as the system back key does.
    activity.onBackPressed();
  }

  public MsdmBackListener(final MsdmActivity activity) {
    this.activity = activity;
  }
}
