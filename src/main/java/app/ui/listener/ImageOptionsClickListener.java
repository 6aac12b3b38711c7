package app.ui.listener;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.KstjActivity;

import PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;
import PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a;
import PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.Oo00ou180Oo00ouab0u180.O000ou160O000ou357u160_2;
import toolbox.ui.tools.listener.HtmlUtils;

public class ImageOptionsClickListener implements View.OnClickListener {

    public final KstjActivity.ItemHolder holder;
    public final int position;

    public ImageOptionsClickListener(KstjActivity.ItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("操作");

        String[] options = new String[]{"保存到本地"};
        builder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HtmlUtils.showProgress(holder.activity);
                O0Oo0u169O0Oo0uc92u169_2<Bitmap> request =
                        oOooou11aoOooou44eu11a.O000oŠO000o͗Š(holder.activity)
                    .oOOooşoOOooವş()
                    .OoOO0ƏOoOO0ҞƏ(holder.dataList.get(position).get("img").toString());

                // Loads the image as a bitmap and saves it on a background thread
                request.OoO0ƊOoO0јƊ(new PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0o0ou16fO0o0ou37bu16f.O0OOou168O0OOoua9au168_2() {

                    @Override
                    public void oOoooĚoOoooюĚ(@NonNull Object obj,
                            @Nullable PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0oO0u171O0oO0u199u171.oOooou11aoOooou44eu11a transition) {
                        Bitmap bitmap = (Bitmap) obj;
                        Thread thread = new Thread(new SaveBitmapTask(this, bitmap));
                        thread.start();
                    }
                }, null, request, O000ou160O000ou357u160_2.oOooOęoOooOၑę);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        alertDialog.getWindow().setAttributes(layoutParams);
    }
}
