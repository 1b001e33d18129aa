/*
 * Formats a phone-number field as the user types, turning plain digits into groups of 3, 4 and 4
 * such as "138 1234 5678". onTextChanged rebuilds the text with spaces at indexes 3 and 8 and
 * works out where the cursor should go. When the result differs from the input, it passes both to
 * the login view through editContentChange. afterTextChanged asks the same view to refresh the
 * login button after every edit.
 */
package com.allavio.mall.personal.login.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.allavio.mall.personal.login.mvp.IPhoneLoginContract;

/**
 * 手机号码输入格式化处理类
 *
 */
public class LoginPhoneEditTextWatcher implements TextWatcher {

    private final char space = ' ';

    /**
     * May be null; both callbacks check it, and then the watcher still formats but updates
     * nothing.
     */
    private final IPhoneLoginContract.View loginContract;

    public LoginPhoneEditTextWatcher(IPhoneLoginContract.View loginContract) {
        this.loginContract = loginContract;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //空白不进行格式化处理
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder sbBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Indexes 3 and 8 are the slots meant for separators, so a character there is kept
            // even if it is a space. Spaces anywhere else are dropped, so pasted or misplaced
            // spaces disappear.
            if (i == 3 || i == 8 || s.charAt(i) != space) {
                sbBuilder.append(s.charAt(i));
                int length = sbBuilder.length();
                // When the builder reaches 4 or 9 characters and the last one is a digit, a space
                // goes in before it. For example, "1381" becomes "138 1".
                if (length == 4 || length == 9) {
                    if (sbBuilder.charAt(length - 1) != space) {
                        sbBuilder.insert(sbBuilder.length() - 1, space);
                    }
                }
            }
        }
        // Only a changed string is pushed back, so running again on text that is already formatted
        // does nothing further.
        if (!sbBuilder.toString().equals(s.toString())) {
            int index = start + 1;
            //减1处理不准确，获得前一位的索引位置还是空格
            if (sbBuilder.charAt(start >= sbBuilder.length() ? sbBuilder.length() - 1 : start) == space) {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                //退格就需要将光标向前一位
                if (before == 1) {
                    index--;
                }
            }

            //更新输入框
            if (null != loginContract) {
                loginContract.editContentChange(sbBuilder.toString(), index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //处理登录按钮可用性
        if (null != loginContract) {
            loginContract.handledButtonStatus();
        }
    }
}
