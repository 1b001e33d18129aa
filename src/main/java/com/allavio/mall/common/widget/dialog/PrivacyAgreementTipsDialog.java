/*
 * Centered dialog that cannot be dismissed by back press or an outside tap, so the user must press
 * agree or disagree. Two links open the user agreement and privacy policy pages in a simple web
 * view. Both buttons dismiss the dialog first and then notify the optional listener through the
 * matching callback.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;

public class PrivacyAgreementTipsDialog extends Dialog {
    private PrivacyAgreeOnclickListener mPrivacyAgreeOnclickListener;

    public PrivacyAgreementTipsDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_privacy_agreement_tips_layout);
        super.setFullScreenWidth(false);
        // Together with the next line this blocks every dismissal path except the two buttons, so
        // the listener always receives a decision.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setGravity(Gravity.CENTER);
        initEvent();
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        findViewById(R.id.common_dialog_privacy_agreement_tips_user_agreement).setOnClickListener(this::readUserAgreement);  // 用户协议
        findViewById(R.id.common_dialog_privacy_agreement_tips_private_agreement).setOnClickListener(this::readPrivateAgreement);    //隐私权政策
        findViewById(R.id.common_dialog_privacy_agreement_tips_cancel_button).setOnClickListener(this::disagreeOnclick);            // 不同意
        findViewById(R.id.common_dialog_privacy_agreement_tips_enter_button).setOnClickListener(this::agreeOnclick);                //同意
    }

    /**
     * 查看用户协议
     *
     * @param view 视图
     */
    public void readUserAgreement(View view) {
        // Opens the page in the app's simple web view using the clicked view's context; the dialog
        // stays open underneath.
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
     * 同意统一回调
     *
     * @param view 视图
     */
    public void agreeOnclick(View view) {
        // Dismissal happens before the callback, so the dialog is already closing when the
        // listener reacts.
        dismiss();
        if (mPrivacyAgreeOnclickListener != null) {
            mPrivacyAgreeOnclickListener.agreeOnclick();
        }
    }

    /**
     * 不同意统一回调
     *
     * @param view 视图
     */
    public void disagreeOnclick(View view) {
        // Like agree, this dismisses first; with no listener set the choice is simply lost.
        dismiss();
        if (mPrivacyAgreeOnclickListener != null) {
            mPrivacyAgreeOnclickListener.disagreeOnclick();
        }
    }

    /**
     * 设置监听器
     *
     * @param privacyAgreeOnclickListener 监听器
     */
    public void setPrivacyAgreeOnclickListener(PrivacyAgreeOnclickListener privacyAgreeOnclickListener) {
        this.mPrivacyAgreeOnclickListener = privacyAgreeOnclickListener;
    }


    public interface PrivacyAgreeOnclickListener {
        void agreeOnclick();

        void disagreeOnclick();
    }

}
