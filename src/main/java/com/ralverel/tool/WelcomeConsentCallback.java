package com.ralverel.tool;

import app.ui.listener.AgreementDialog;

/** The consent dialog's callback: the dialog's buttons reach the welcome screen through it. */
public final class WelcomeConsentCallback implements AgreementDialog.Callback {
    public final WelcomeActivity this$0;
    public final AgreementDialog val$dialog;

    public WelcomeConsentCallback(WelcomeActivity activity, AgreementDialog dialog) {
        this.this$0 = activity;
        this.val$dialog = dialog;
    }
}
