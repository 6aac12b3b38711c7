/*
 * Reacts to the result of a permission request on the welcome screen. When every requested
 * permission is granted it closes the edit bottom sheet and shows a splash ad in the frameLayout
 * view, with SplashAdListener handling its events. A partial grant does nothing.
 */
package app.ui.listener;

import android.widget.FrameLayout;

import com.mantou.app.R;
import com.ralverel.tool.WelcomeActivity;

import java.util.List;

import app.permission.core.PermissionCallback;
import app.permission.core.PermissionHelper;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;
import pro.dxys.ad.AdSdkSplash;

public class SplashPermissionCallback implements PermissionCallback {
    public final WelcomeActivity activity;
    public final EditBottomSheetDialog dialog;
    
    public SplashPermissionCallback(
        WelcomeActivity activity, 
        EditBottomSheetDialog dialog
    ) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant leaves the dialog open and shows no ad.
        if (all) {
            dialog.dismiss();
            WelcomeActivity activity = this.activity;
            int flag = WelcomeActivity.flag;
            FrameLayout layout = (FrameLayout) activity.findViewById(R.id.frameLayout);
            new AdSdkSplash(activity, layout, new SplashAdListener(activity)).show();
        }
    }
    
    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Only a permanent denial opens the system permission settings; an ordinary denial does
        // nothing here.
        if (never) {
            PermissionHelper.openPermissionSettings(activity, permissions);
        }
    }
}
