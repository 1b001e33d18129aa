/*
 * Shows a centered confirm dialog with a title, text, cancel and sure buttons, a close icon and an
 * optional do-not-show-again checkbox. Cancel and close share onClickCancel, and sure uses
 * onClickSure. Both handlers store the checkbox state under mKeyNotShow when a key is set, then
 * let the matching listener decide whether to dismiss. The checkbox row is shown only while a key
 * is set, and tapping it flips isCheckNotShow and redraws it through notifyNotShow.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class ConfirmDialog extends Dialog {

    protected EpetImageView mCloseView;
    protected EpetTextView titleView;
    protected EpetTextView contentView;
    protected EpetTextView mCancelView;
    protected EpetTextView mSureView;

    protected View mCheckView;
    protected EpetImageView mCheckBoxView;
    protected EpetTextView mCheckTipView;

    protected OnButtonClickListener onButtonCancelClickListener;
    protected OnButtonClickListener onButtonSureClickListener;

    protected String mKeyNotShow;
    protected boolean isCheckNotShow = false;

    /**
     * Supplies this dialog's layout. The constructor never calls setContentView, so the views
     * found in initView must come from this layout.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_confirm_layout;
    }

    public ConfirmDialog(Context context) {
        super(context);
        super.setGravity(Gravity.CENTER);
        initView(context);
    }

    /**
     * Runs from the constructor after super, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    protected void initView(Context context) {
        mCloseView = (EpetImageView) findViewById(R.id.common_dialog_confirm_close);
        titleView = (EpetTextView) findViewById(R.id.common_dialog_confirm_title);
        contentView = (EpetTextView) findViewById(R.id.common_dialog_confirm_content);
        mCancelView = (EpetTextView) findViewById(R.id.common_dialog_confirm_btn_1);
        mSureView = (EpetTextView) findViewById(R.id.common_dialog_confirm_btn_2);

        mCheckView = findViewById(R.id.common_dialog_confirm_tip_group);
        mCheckBoxView = (EpetImageView) findViewById(R.id.common_dialog_confirm_tip_checkbox);
        mCheckTipView = (EpetTextView) findViewById(R.id.common_dialog_confirm_tip_checkbox_txt);

        mCloseView.setOnClickListener(this::onClickCancel);
        mCancelView.setOnClickListener(this::onClickCancel);
        mSureView.setOnClickListener(this::onClickSure);

        // Each tap only toggles the flag; nothing is stored until a button is pressed.
        mCheckView.setOnClickListener(view -> {
            isCheckNotShow = !isCheckNotShow;
            notifyNotShow();
        });
    }

    /**
     * A null or empty key hides the checkbox row and turns off storing the flag.
     */
    public void setKeyNotShow(String key) {
        this.mKeyNotShow = key;
        notifyNotShow();
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setText(String text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public void setButtonCancel(String text) {
        if (mCancelView != null) {
            mCancelView.setText(text);
        }
    }

    public void setButtonSure(String text) {
        if (mSureView != null) {
            mSureView.setText(text);
        }
    }

    protected void onClickCancel(View view) {
        // With a key set, the checkbox state is stored under it before the listener runs, so it is
        // written even if the listener keeps the dialog open.
        if (!TextUtils.isEmpty(mKeyNotShow)) {
            EpetPrePreferences.newInstance().putBooleanDate(mKeyNotShow, isCheckNotShow);
        }
        if (onButtonCancelClickListener != null) {
            if (onButtonCancelClickListener.clickButton(this, view)) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Follows the same order as onClickCancel: it stores the flag under the key first, then
     * dismisses when there is no listener or when clickButton returns true.
     */
    protected void onClickSure(View view) {
        if (!TextUtils.isEmpty(mKeyNotShow)) {
            EpetPrePreferences.newInstance().putBooleanDate(mKeyNotShow, isCheckNotShow);
        }
        if (onButtonSureClickListener != null) {
            if (onButtonSureClickListener.clickButton(this, view)) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    protected void notifyNotShow() {
        if (mCheckBoxView != null) {
            mCheckBoxView.setSelected(isCheckNotShow);
            // The row's visibility depends only on the key, not on whether the box is checked.
            if (TextUtils.isEmpty(mKeyNotShow)) {
                mCheckView.setVisibility(View.GONE);
            } else {
                mCheckView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the message in the title, not in the content text; noShowKey then decides whether the
     * checkbox row appears.
     */
    public void show(String message, String noShowKey) {
        setTitle(message);
        setKeyNotShow(noShowKey);
        super.show();
    }

}
