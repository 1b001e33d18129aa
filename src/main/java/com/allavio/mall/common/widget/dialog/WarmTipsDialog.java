/*
 * First step of the privacy consent flow, shown as a centered dialog that cannot be cancelled by
 * back press or an outside tap. Agree dismisses it and calls the listener's agreeOnclick. Disagree
 * does not call the listener; it dismisses this dialog and opens a PrivacyAgreementTipsDialog
 * handed the same listener, so the final answer comes from that second dialog. The two agreement
 * links open web pages as in the second dialog.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

public class WarmTipsDialog extends Dialog {

    /**
     * Reuses the second dialog's listener type so one listener can be handed through both dialogs
     * unchanged.
     */
    private PrivacyAgreementTipsDialog.PrivacyAgreeOnclickListener mPrivacyAgreeOnclickListener;


    public WarmTipsDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_warm_tips_layout);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        ((EpetTextView) findViewById(R.id.content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        initEvent();
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        findViewById(R.id.common_dialog_warm_tips_user_agreement).setOnClickListener(this::readUserAgreement);
        findViewById(R.id.common_dialog_warm_tips_private_agreement).setOnClickListener(this::readPrivateAgreement);
        findViewById(R.id.common_dialog_warm_tips_cancel_button).setOnClickListener(this::disagreeOnclick);
        findViewById(R.id.common_dialog_warm_tips_enter_button).setOnClickListener(this::agreeOnclick);
    }

    /**
     * 查看用户协议
     *
     * @param view 视图
     */
    public void readUserAgreement(View view) {
        EpetRouter.goSimpleWeb(view.getContext(), "https://www.petapp.example/docs/userAgreement.html");
    }

    /**
     * 查看隐私协议
     *
     * @param view 视图
     */
    public void readPrivateAgreement(View view) {
        EpetRouter.goSimpleWeb(view.getContext(), "https://www.petapp.example/docs/privacy.html");
    }

    /**
     * 同意
     *
     * @param view 视图
     */
    public void agreeOnclick(View view) {
        dismiss();
        // Without a listener, agree only closes the dialog.
        if (mPrivacyAgreeOnclickListener == null) {
            return;
        }
        mPrivacyAgreeOnclickListener.agreeOnclick();
    }

    /**
     * 不同意
     *
     * @param view 视图
     */
    public void disagreeOnclick(View view) {
        dismiss();
        // The follow-up dialog is built from the clicked view's context and receives the listener
        // held at this moment, so the listener must be set before the user presses disagree.
        PrivacyAgreementTipsDialog privacyAgreementTipsDialog = new PrivacyAgreementTipsDialog(view.getContext());
        privacyAgreementTipsDialog.setPrivacyAgreeOnclickListener(mPrivacyAgreeOnclickListener);
        privacyAgreementTipsDialog.show();
    }


    /**
     * 设置监听器
     *
     * @param privacyAgreeOnclickListener 监听器
     */
    public void setPrivacyAgreeOnclickListener(PrivacyAgreementTipsDialog.PrivacyAgreeOnclickListener privacyAgreeOnclickListener) {
        this.mPrivacyAgreeOnclickListener = privacyAgreeOnclickListener;
    }
}
