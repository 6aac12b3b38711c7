package app.ui.listener;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;

/**
 * Dismisses the choice dialog, then opens a QR dialog whose image depends on AppUtils.payType. The
 * three checks are independent. Any value other than the three strings shows nothing after the
 * dismiss, and a null payType throws.
 */
public final class PaymentDialogListener implements View.OnClickListener {
    
    public final MainActivity activity; // 主活动实例引用
    public final AlertDialog dialog;    // 当前对话框实例引用

    // 构造函数，初始化成员变量
    public PaymentDialogListener(MainActivity mainActivity, AlertDialog alertDialog) {
        activity = mainActivity; // 保存主活动实例
        dialog = alertDialog;    // 保存对话框实例
    }

    // 实现点击事件监听处理逻辑
    @Override
    final public void onClick(View view) {
        // 关闭当前对话框
        dialog.dismiss();
        
        // 如果选择的支付方式为支付宝
        if (toolbox.ui.tools.listener.HtmlUtils.payType.equals("支付宝")) {
            // 创建支付宝支付对话框
            AlertDialog alipayDialog = new AlertDialog.Builder(view.getContext()).create();
            
            // 加载支付界面布局
            View alipayView = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            
            // 设置对话框视图并显示
            alipayDialog.setView(alipayView);
            // The dialog is shown before its width is set. The params to change come back from
            // showQrImage, which receives this dialog.
            alipayDialog.show();
            
            // 设置对话框宽度为屏幕宽度的4/5
            WindowManager.LayoutParams params = app.util.core.core.DialogUtils.showQrImage((ImageView)alipayView.findViewById(R.id.tp1), R.drawable.zfb, alipayDialog);
            // Dividing first in integer math: a 1080-pixel-wide screen gives 1080 / 5 * 4 = 864
            // pixels.
            params.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
            alipayDialog.getWindow().setAttributes(params);
        }
        
        // 如果选择的支付方式为微信
        if (toolbox.ui.tools.listener.HtmlUtils.payType.equals("微信")) {
            // 创建微信支付对话框
            AlertDialog wechatDialog = new AlertDialog.Builder(view.getContext()).create();
            
            // 加载支付界面布局
            View wechatView = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            
            // 设置对话框视图并显示
            wechatDialog.setView(wechatView);
            wechatDialog.show();
            
            // 设置对话框宽度为屏幕宽度的4/5
            WindowManager.LayoutParams params = app.util.core.core.DialogUtils.showQrImage((ImageView)wechatView.findViewById(R.id.tp1), R.drawable.weixin, wechatDialog);
            // Same 4/5 width as the first branch, with only the drawable differing.
            params.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
            wechatDialog.getWindow().setAttributes(params);
        }
        
        // 如果选择的支付方式为QQ
        if (toolbox.ui.tools.listener.HtmlUtils.payType.equals("QQ")) {
            // 创建QQ支付对话框
            AlertDialog qqDialog = new AlertDialog.Builder(view.getContext()).create();
            
            // 加载支付界面布局
            View qqView = activity.getLayoutInflater().inflate(R.layout.dialog_jzt, null);
            
            // 设置对话框视图并显示
            qqDialog.setView(qqView);
            qqDialog.show();
            
            // 设置对话框宽度为屏幕宽度的4/5
            WindowManager.LayoutParams params = app.util.core.core.DialogUtils.showQrImage((ImageView)qqView.findViewById(R.id.tp1), R.drawable.qqq, qqDialog);
            // Same layout and 4/5 width as the other two branches, with only the drawable
            // differing.
            params.width = activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
            qqDialog.getWindow().setAttributes(params);
        }
    }
}
