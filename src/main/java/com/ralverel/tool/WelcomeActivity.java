package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import app.ui.listener.AgreementDialog;
import app.ui.listener.OpenMainClickListener;
import app.ui.listener.PermissionClickListener;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

/**
 * Launcher: the consent dialog on the first launch, then the permission sheet and the splash ad.
 */
public class WelcomeActivity extends AppCompatActivity {
    public static int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.skip).setOnClickListener(new OpenMainClickListener(this));
        if (getSharedPreferences("share_date", MODE_PRIVATE).getBoolean("isAgree", false)) {
            enterApp();
            return;
        }
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.callback = new WelcomeConsentCallback(this, dialog);
        dialog.show();
    }

    /** Shows the permission sheet; its button asks for the permissions, then the splash ad runs. */
    public void enterApp() {
        EditBottomSheetDialog sheet = new EditBottomSheetDialog(this, 0);
        View view = View.inflate(this, R.layout.dialog_permission, null);
        sheet.setContentView(view);
        view.findViewById(R.id.btn_permission).setOnClickListener(new PermissionClickListener(this, sheet));
        sheet.show();
    }
}
