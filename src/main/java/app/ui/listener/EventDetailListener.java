/*
 * On click, shows a two-button dialog with the "gk" summary of the event at the stored position,
 * gives both buttons a DismissDialogClickListener once the dialog is shown, then sets the window
 * width to four fifths of the screen.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.DayActivity;

public class EventDetailListener implements View.OnClickListener {

    // 事件适配器，用于处理事件项的点击
    public final DayActivity.DayEventAdapter adapter;
    // 当前点击事件的位置
    public final int position;

    // 构造函数，初始化事件详情监听器
    public EventDetailListener(DayActivity.DayEventAdapter dayEventAdapter, int index) {
        // 使用给定的事件适配器和事件在列表中的索引创建事件详情监听器
        this.adapter = dayEventAdapter; // 事件适配器，用于处理事件项的点击
        this.position = index; // 当前点击事件的位置
    }
    
    @Override
    public void onClick(View view) {
        // 从 DayEventAdapter 获取 DayActivity 实例
        DayActivity dayActivity = adapter.dayActivity;
        // 使用 dayActivity 创建对话框
        AlertDialog dialog = app.common.utils.misc.MiscUtils.buildConfirmationDialog(new AlertDialog.Builder(dayActivity), "确定", null, "取消", null);
        // 设置对话框的标题和消息
        dialog.setTitle("事件概括");
        // events.get(position) must be in range and its "gk" value non-null, or toString() throws;
        // trim() drops surrounding whitespace from the text shown.
        dialog.setMessage(adapter.events.get(position).get("gk").toString().trim());
        
        // 设置监听器以处理对话框显示事件
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // An AlertDialog's buttons exist only once it is shown, so getButton would return null
            // before show(); here each button gets its own DismissDialogClickListener built on the
            // same dialog.
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 获取确定和取消按钮
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // 为确定按钮设置点击监听器
                positiveButton.setOnClickListener(new DismissDialogClickListener(dialog));
                // 为取消按钮设置点击监听器
                negativeButton.setOnClickListener(new DismissDialogClickListener(dialog));
            }
        });
        
        // 显示对话框
        dialog.show();
        // 自定义对话框大小
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 * 4 = 864, and 1083 also
        // gives 864.
        attrs.width = dayActivity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        dialog.getWindow().setAttributes(attrs);
    }
}
