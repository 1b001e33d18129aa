/*
 * Callbacks the privacy dialog calls for its three closing buttons. Each gets the already
 * dismissed dialog and the tapped view.
 */
package com.allavio.mall.common.agreement;

import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;

public interface PrivacyAgreementListener {
    void agreeStart(Dialog dialog, View view);// 同意

    void disAgreeExit(Dialog dialog, View view);// 不同意，退出软件

    void disAgreeBrowse(Dialog dialog, View view);// 不同意，浏览模式
}
