/*
 * Turns a response string into a dialog of chips. It cuts off the first and last characters, so a
 * body like [{...}] becomes {...} and parses as a map, which is kept in the shared
 * HtmlUtils.resultMap. The map's "trans" entry is serialised again and read back as a list of
 * strings. That list is copied into an array that both the flow-layout adapter and each chip's
 * CopyTextLongClickListener index by position.
 */
package toolbox.ui.tools.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.mantou.app.R;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.app.ui.adapter.FlowLayoutAdapter;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

// 网络请求回调，解析返回的 trans 列表并在弹窗中展示
public final class TransResultCallback extends ResultCallbackBase {
   /**
    * Used to build the dialog, inflate its layouts, hand to each copy listener and show the
    * failure Toast.
    */
   public final Context context;

   public TransResultCallback(Context context) {
      this.context = context;
   }

   // 网络请求完成后的回调
   @Override
   public void onResponse(String responseStr, Exception ex) {
      // 关闭弹窗
      HtmlUtils.httpClient.dismiss();
      // The dialog is dismissed before parsing, so it closes even when parsing fails. A null or
      // shorter-than-two-character response, or a missing "trans" key, throws here and is
      // shown as a 加载失败 Toast; no result dialog appears.
      try {
         // 解析 JSON 数据（去掉首尾各一个字符）
         HtmlUtils.resultMap = new Gson().fromJson(
            responseStr.substring(1, responseStr.length() - 1),
            new TypeToken<HashMap<String, Object>>() {}.getType()
         );
         // 从返回数据中提取 "trans" 列表
         ArrayList<String> transList = new Gson().fromJson(
            new Gson().toJson((ArrayList) HtmlUtils.resultMap.get("trans")),
            new TypeToken<ArrayList<String>>() {}.getType()
         );
         // Index i here is item i of the adapter list, so a chip's text and its copy listener
         // refer to the same string.
         final String[] transArray = transList.toArray(new String[transList.size()]);

         // 创建弹窗显示结果
         AlertDialog dialog = new AlertDialog.Builder(context).create();
         View dialogView = View.inflate(context, R.layout.dialog_hhsh1, null);
         dialog.setView(dialogView);

         // 设置流式布局适配器
         AutoFlowLayout flowLayout = dialogView.findViewById(R.id.flow1);
         flowLayout.setAdapter(new FlowLayoutAdapter(Arrays.asList(transArray)) {
            @Override
            public View getView(int position) {
               // A new view is inflated on each call; none is reused.
               View chipView = View.inflate(context, R.layout.item_gn, null);
               Chip chip = chipView.findViewById(R.id.chip);
               chip.setText(transArray[position]);
               // 设置长按监听
               chip.setOnLongClickListener(new CopyTextLongClickListener(context, transArray, position));
               return chipView;
            }
         });

         // 显示弹窗
         dialog.show();
         // The window is read after show(). Width is divided before it is multiplied, so 1080 px
         // gives 216*4 = 864, and 1083 px also gives 864.
         WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
         lp.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4; // 设置弹窗宽度为屏幕的 80%
         dialog.getWindow().setAttributes(lp);

      } catch (Exception e) {
         Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
      }
   }
}
