/*
 * Default handler for the privacy dialog's choices. Agreeing saves the choice in the account
 * service, then broadcasts the agreement action, then calls agreeAgreement. Browsing opens the
 * "browser_mode" page. Exiting does nothing here.
 */
package com.allavio.mall.common.agreement;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.lang.ref.SoftReference;

/**
 * 实现默认的隐私信息监听
 */
public class ImpPrivacyAgreementSupport implements PrivacyAgreementListener {

    /**
     * Soft reference, so the context can be cleared; each handler then falls back to the clicked
     * view's context.
     */
    private final SoftReference<Context> mContext;

    public ImpPrivacyAgreementSupport(Context context) {
        mContext = new SoftReference<>(context);
    }

    @Override
    public void agreeStart(Dialog dialog, View view) {
        // The choice is saved before the broadcast, so receivers notified by it see the agreed
        // state.
        AccountServiceImpl.getInstance().setAgreePrivacy(true);
        Context context = mContext.get();
        if (context == null) {
            context = view.getContext();
        }
        // 发送已经同意协议的通知
        context.sendBroadcast(AgreementBroadcastReceiver.sendAgreementBroadcast());
        agreeAgreement();
    }


    @Override
    public void disAgreeBrowse(Dialog dialog, View view) {
        Context context = mContext.get();
        if (context == null) {
            context = view.getContext();
        }
        EpetRouter.goPage(context, "browser_mode");
    }

    /**
     * agreeStart 更新成功之后的操作
     */
    public void agreeAgreement() {
    }


    @Override
    public void disAgreeExit(Dialog dialog, View view) {
    }
}
