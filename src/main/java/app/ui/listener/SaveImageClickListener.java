/*
 * On click, opens a dialog that offers one action, saving the row's image locally. Confirming
 * hands off to SaveImageConfirmListener; cancelling only dismisses the dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.TxxqActivity;

public class SaveImageClickListener implements View.OnClickListener {
   public final TxxqActivity.SourceList adapter;
   public final int position;

   public SaveImageClickListener(TxxqActivity.SourceList adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
      builder.setTitle("操作");
      String[] items = new String[]{"保存到本地"};
      // Index 0 preselects the only item and the item listener does nothing, so confirming always
      // means saving.
      builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
         }
      });
      builder.setPositiveButton("确定", new SaveImageConfirmListener(this));
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      AlertDialog dialog = builder.create();
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      // Division runs first in integer math. On a 1080-pixel-wide screen, 1080 / 5 = 216 and 216 *
      // 4 = 864 pixels, which is four fifths of the width.
      params.width = adapter.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
      dialog.getWindow().setAttributes(params);
   }
}
