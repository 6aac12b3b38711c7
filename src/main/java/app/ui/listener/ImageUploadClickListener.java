package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TphbActivity;

import PelsaNia.Oo0oOu186Oo0oOu842u186.oOooOu119oOooOu1051u119.O0OOou168O0OOoua9au168_2;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Click handler for the image upload button. It checks that an image is chosen, then shows
 * progress and uploads off the UI thread.
 */
public final class ImageUploadClickListener implements View.OnClickListener {
    public final TphbActivity activity;

    public ImageUploadClickListener(TphbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no image chosen, a red alert is shown and nothing else happens.
        if (activity.imagePath == null) {
            O0OOou168O0OOoua9au168_2 alert = O0OOou168O0OOoua9au168_2.oOooOęoOooOၑę(activity);
            alert.oOOooşoOOooವş("温馨提示");
            alert.oOoOŞoOoO๓Ş("请先选择图片");
            alert.oOoooĚoOoooюĚ(Color.parseColor("#F44336"));
            alert.O000oŠO000o͗Š();
            return;
        }
        HtmlUtils.Progress(activity);
        new Thread(new ImageUploadTask(activity)).start();
    }
}
