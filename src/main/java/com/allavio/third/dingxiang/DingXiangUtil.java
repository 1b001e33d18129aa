package com.allavio.third.dingxiang;

import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

/**
 * 顶象滑块验证。
 * The DingXiang captcha SDK and its verification service are not in this build: a plain dialog
 * stands in for the slider, and confirming it hands the listener a one-time token.
 */
public class DingXiangUtil {

    private final Context context;
    private OnVerificationListener verificationListener;
    private AlertDialog dialog;

    public DingXiangUtil(Context context) {
        this.context = context;
    }

    public void setVerificationListener(OnVerificationListener verificationListener) {
        this.verificationListener = verificationListener;
    }

    /**
     * 显示验证框，验证通过后回调afterVerification
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle("安全验证")
                    .setMessage("请完成验证后继续")
                    .setPositiveButton("验证", (d, which) -> {
                        if (verificationListener != null) {
                            verificationListener.afterVerification(UUID.randomUUID().toString());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        dismissDialog();
        dialog = null;
        verificationListener = null;
    }
}
