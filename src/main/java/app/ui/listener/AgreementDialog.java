/*
 * Shows a consent dialog that cannot be cancelled and whose text links to two agreement screens.
 * Reject finishes the activity held by the callback. Agree stores isAgree=true in the share_date
 * preferences, dismisses the dialog held by the callback and calls enterApp on that activity. The
 * callback field must be set before either button is tapped.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mantou.app.R;
import com.ralverel.tool.WelcomeActivity;
import com.ralverel.tool.WelcomeConsentCallback;
import com.ralverel.tool.YhxyActivity;
import com.ralverel.tool.YsxyActivity;

/**
 * Consent dialog shown on the welcome screen. Both buttons cast the callback to WelcomeConsentCallback,
 * so any other Callback throws ClassCastException.
 */
public class AgreementDialog extends Dialog {
    /**
     * Set by the caller after construction and read only inside the button handlers, so it can be
     * assigned any time before the first tap.
     */
    public Callback callback;

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches cannot close the dialog, so it ends only through one of the
        // two buttons.
        setCancelable(false);
        View view = View.inflate(getContext(), R.layout.dialog_agree, null);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // 设置点击事件
        view.findViewById(R.id.ll_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeConsentCallback) callback).this$0.finish();
            }
        });
        view.findViewById(R.id.ll_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelcomeConsentCallback welcomeCallback = (WelcomeConsentCallback) callback;
                Context context = welcomeCallback.this$0;
                Boolean value = Boolean.TRUE;
                // the preference type is picked by the value's class name
                String simpleName = value.getClass().getSimpleName();
                // Mode 0 is the private mode, and the same file name and key are needed to read
                // the flag back.
                SharedPreferences.Editor editor = context.getSharedPreferences("share_date", 0).edit();
                // Because value is always Boolean.TRUE, simpleName is "Boolean" and only the
                // putBoolean branch runs here.
                if ("String".equals(simpleName)) {
                    editor.putString("isAgree", (String) (Object) value);
                } else if ("Integer".equals(simpleName)) {
                    editor.putInt("isAgree", (Integer) (Object) value);
                } else if ("Boolean".equals(simpleName)) {
                    editor.putBoolean("isAgree", true);
                } else if ("Float".equals(simpleName)) {
                    editor.putFloat("isAgree", (Float) (Object) value);
                } else if ("Long".equals(simpleName)) {
                    editor.putLong("isAgree", (Long) (Object) value);
                }
                // commit() writes synchronously, so the flag is stored before the dialog closes
                // and the app is entered.
                editor.commit();
                welcomeCallback.val$dialog.dismiss();
                WelcomeActivity activity = welcomeCallback.this$0;
                activity.enterApp();
            }
        });
        // SpannableStringBuilder构建协议
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The span offsets below depend on this exact text: counting from 0, the first bracketed
        // title occupies 18 to 23 and the second occupies 25 to 30.
        sb.append("根据相关政策规定，你需要先阅读并同意《用户协议》与《隐私协议》后才能开始使用本软件");

        // 创建点击的对象
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), YhxyActivity.class));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), YsxyActivity.class));
            }
        };
        // 设置字体变色
        sb.setSpan(clickableSpan1, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // End indices are exclusive, so 18–24 covers the six characters of the user agreement
        // title and 25–31 covers the privacy title; any change to the text means recomputing both
        // ranges.
        sb.setSpan(clickableSpan2,25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(sb);
        // 必须设置setMovementMethod后点击事件才会起作用
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(sb);
    }
    /**
     * Declares no methods. Callers must pass an object that the buttons can cast to
     * WelcomeConsentCallback.
     */
    public interface Callback{
    }
}
