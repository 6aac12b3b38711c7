package com.ralverel.tool;

import app.ui.listener.AgreementDialog;

/** The consent dialog's callback: the dialog's buttons reach the welcome screen through it. */
public final class WelcomeActivity$1 implements AgreementDialog.Callback {
    public final WelcomeActivity this$0;
    public final AgreementDialog val$dialog;

    public WelcomeActivity$1(WelcomeActivity activity, AgreementDialog dialog) {
        this.this$0 = activity;
        this.val$dialog = dialog;
    }
}
