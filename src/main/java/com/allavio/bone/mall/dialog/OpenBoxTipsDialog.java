/*
 * Tips dialog shown around opening a box. When it is built with routing params, it offers a "don't
 * show again" toggle that saves the choice in the account service. Its acknowledge button then
 * dismisses, opens the blind_open_box page with those params, and runs an optional caller
 * listener. With null params the toggle is hidden and acknowledging only dismisses.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.HashMap;

/**
 *  开启提示对话框
 */
public class OpenBoxTipsDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final LinearLayout mNotTipsLayout;
    private final EpetImageView mCheckBox;
    private final EpetTextView mKnowBtn;
    private HashMap<String, String> params;
    private View.OnClickListener enterClickListener;

    public OpenBoxTipsDialog(Context context, HashMap<String, String> params){
        super(context);
        setContentView(R.layout.mall_box_dialog_open_box_tips_layout);
        this.params = params;
        mCloseBtn = findViewById(R.id.mall_box_open_box_tips_dialog_close_btn);
        mCheckBox = findViewById(R.id.mall_box_open_box_dialog_not_tips_checkbox);
        mKnowBtn = findViewById(R.id.mall_box_open_box_tips_dialog_know_btn);
        mNotTipsLayout = findViewById(R.id.mall_box_open_box_dialog_not_tip_layout);
        // Null params means there is no page to open, so the opt-out toggle is hidden as well.
        if(params == null){
            mNotTipsLayout.setVisibility(View.GONE);
        }
        initEvent();

    }

    private void initEvent() {
        //关闭
        mCloseBtn.setOnClickListener(view -> dismiss());
        mNotTipsLayout.setOnClickListener(this::notTipsLayoutClickEvent);
        mKnowBtn.setOnClickListener(this::knowBtnClickEvent);
    }

    /**
     *  不再提示
     */
    private void notTipsLayoutClickEvent(View view) {
        // The checkbox view's selected state is the source of truth. It is flipped, the icon is
        // swapped to match, then the inverse is stored, so a checked box saves false and an
        // unchecked one saves true.
        boolean selected = mCheckBox.isSelected();
        mCheckBox.setSelected(!selected);
        mCheckBox.setDrawable(ContextCompat.getDrawable(getContext(), mCheckBox.isSelected() ? R.drawable.resource_3x_icon_checked_yellow : R.drawable.resource_3x_icon_check_uncheck_gray_64));
        AccountServiceImpl.getInstance().setOpenBoxTips(!mCheckBox.isSelected());
    }

    private void knowBtnClickEvent(View view) {
        dismiss();
        // Returning here also skips the caller's enter listener, which runs only after navigation.
        if(params == null) {
            return;
        }
        // 跳转
        EpetRouter.goPage(getContext(), "blind_open_box", params);
        if(enterClickListener != null){
            enterClickListener.onClick(view);
        }
    }

    /**
     * Stored and called from knowBtnClickEvent after dismiss and navigation, not attached to a
     * view directly.
     */
    public void setEnterClickListener(View.OnClickListener clickListener) {
        this.enterClickListener = clickListener;
    }
}
