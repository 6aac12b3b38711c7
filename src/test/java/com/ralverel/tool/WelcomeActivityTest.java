package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listener.AgreementDialog;
import com.mantou.app.R;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingIsStored() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        spans[0].onClick(content);
        assertEquals(YhxyActivity.class.getName(), started(welcome));
        spans[1].onClick(content);
        assertEquals(YsxyActivity.class.getName(), started(welcome));

        dialog.findViewById(R.id.ll_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(welcome.getSharedPreferences("share_date", 0).getBoolean("isAgree", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditBottomSheetDialog);
    }

    @Test
    public void rejectingFinishes() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_reject).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(welcome.getSharedPreferences("share_date", 0).contains("isAgree"));
    }

    @Test
    public void laterLaunchGoesStraightToThePermissions() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", 0).edit().putBoolean("isAgree", true).commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditBottomSheetDialog);
    }

    @Test
    public void grantedPermissionsRunTheSplashThenMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", 0).edit().putBoolean("isAgree", true).commit();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals("android.permission.MANAGE_EXTERNAL_STORAGE,android.permission.RECORD_AUDIO,android.permission.CAMERA",
                String.join(",", request.requestedPermissions));
        AppLauncher.grantLastRequest(welcome);
        assertFalse(sheet.isShowing());
        assertEquals(MainActivity.class.getName(), started(welcome));
    }

    @Test
    public void deniedPermissionsOpenTheSettingsAndNoSplash() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", 0).edit().putBoolean("isAgree", true).commit();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        assertTrue(sheet.isShowing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }

    @Test
    public void skipOpensMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), started(welcome));
    }
}
