/*
 * On click, asks in one request for storage management, audio recording and camera access. The
 * outcome goes to a callback that also holds the activity and the bottom sheet, so result handling
 * can act on both.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.WelcomeActivity;

import core.permission.request.PermissionRequest;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

/**
 * Listener for permission request
 */
public final class PermissionClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;
    public final EditBottomSheetDialog dialog;

    public PermissionClickListener(WelcomeActivity activity, EditBottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionRequest request = new PermissionRequest(activity);
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.permission("android.permission.RECORD_AUDIO");
        request.permission("android.permission.CAMERA");
        request.request(new SplashPermissionCallback(activity, dialog));
    }
}
