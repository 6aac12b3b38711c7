/*
 * Makes a view act as a back button for the held Ysxq2Activity by forwarding each click to its
 * onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Ysxq2Activity;

public final class BackClickListener2 implements View.OnClickListener {
   public final Ysxq2Activity activity;

   @Override
   public final void onClick(View v) {
      this.activity.onBackPressed();
   }

   public BackClickListener2(Ysxq2Activity activity) {
      this.activity = activity;
   }
}
