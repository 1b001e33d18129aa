/*
 * Shows a centered privacy agreement dialog that cannot be dismissed with back or an outside tap.
 * Its five buttons either open an agreement web page or close the dialog and report the choice.
 * The dialog is dismissed before the listener is called, even when no listener is set, so a
 * missing listener leaves the user with no dialog and no further action.
 */
package com.allavio.mall.common.agreement;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 用于同意隐私协议的弹窗
 */
public class AgreementDialog extends Dialog {
    /**
     * Optional; set after construction, and read only when a button is tapped.
     */
    private PrivacyAgreementListener privacyAgreementListener;

    public AgreementDialog(@NonNull Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_agreement_tips_1_layout);
        // Cancelable and outside-touch are both off, so only the dialog's own buttons can close
        // it.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        EpetTextView textView = (EpetTextView) findViewById(R.id.content);
        // The agreement text scrolls inside its view rather than making the dialog grow.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        initEvent();
    }

    public void setPrivacyAgreementListener(PrivacyAgreementListener privacyAgreementListener) {
        this.privacyAgreementListener = privacyAgreementListener;
    }

    private void initEvent() {
        // The two link buttons only open pages and leave the dialog open.
        findViewById(R.id.common_dialog_warm_tips_user_agreement).setOnClickListener(this::readUserAgreement);
        findViewById(R.id.common_dialog_warm_tips_private_agreement).setOnClickListener(this::readPrivateAgreement);
        findViewById(R.id.common_dialog_warm_tips_enter_button).setOnClickListener(this::agreeOnclick);
        findViewById(R.id.common_dialog_warm_tips_cancel_button_exit).setOnClickListener(this::disagreeExit);
        findViewById(R.id.common_dialog_warm_tips_cancel_button_view).setOnClickListener(this::disagreeBrowse);
    }

    public void readUserAgreement(View view) {
        EpetRouter.goSimpleWeb(view.getContext(), "https://www.agreement.example/userAgreement.html");
    }

    public void readPrivateAgreement(View view) {
        EpetRouter.goSimpleWeb(view.getContext(), "https://www.agreement.example/privacy.html");
    }

    public void agreeOnclick(View view) {
        dismiss();
        // Read into a local once, then checked and called.
        PrivacyAgreementListener listener = this.privacyAgreementListener;
        if (listener != null) listener.agreeStart(this, view);
    }

    public void disagreeExit(View view) {
        dismiss();
        PrivacyAgreementListener listener = this.privacyAgreementListener;
        if (listener != null) listener.disAgreeExit(this, view);
    }

    public void disagreeBrowse(View view) {
        dismiss();
        PrivacyAgreementListener listener = this.privacyAgreementListener;
        if (listener != null) listener.disAgreeBrowse(this, view);
    }
}
