/*
 * Confirmation dialog shown before opening a box. It puts the given number into the bones-count
 * view and closes itself from the close button. What the confirm button does is left to the caller
 * through setEnterClickListener.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;

/**
 *  开启确认对话框
 */
public class OpenBoxEnterDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final LastSpacingTextView mBonesNum;
    private final EpetTextView mEnterBtn;

    public OpenBoxEnterDialog(Context context, String number) {
        super(context);
        setContentView(R.layout.mall_box_dialog_open_box_enter_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        //骨头数量
        mBonesNum = findViewById(R.id.bones_num);
        //确定开启
        mEnterBtn = findViewById(R.id.enter_btn);

        // A null or empty number leaves the layout's own text in the count view.
        if(!TextUtils.isEmpty(number)){
            mBonesNum.setTextContent(number);
        }
        initEvent();
    }


    private void initEvent() {
        //关闭
        mCloseBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * This class calls no dismiss on confirm, so the caller's listener decides whether the dialog
     * closes.
     */
    public void setEnterClickListener(View.OnClickListener clickListener) {
        mEnterBtn.setOnClickListener(clickListener);
    }
}
