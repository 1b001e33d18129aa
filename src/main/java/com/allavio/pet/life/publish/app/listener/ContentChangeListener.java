/*
 * Keeps the header's right button in step with an input field. Empty text shows the gray style and
 * disables taps. Any text shows the pink style and forwards taps to the given
 * TopActionBarRightBtnOnClickListener.
 */
package com.allavio.pet.life.publish.app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.mall.common.widget.header.IHeadView;
import com.allavio.mall.common.widget.header.RightTextHeadView;
import com.allavio.pet.life.R;

/**
 * Describe: 话题发布完成按钮改变
 */
public class ContentChangeListener implements TextWatcher {
    private RightTextHeadView mTopActionBar;
    private TopActionBarRightBtnOnClickListener mRightBtnOnClickListener;

    public ContentChangeListener(RightTextHeadView topActionBar, TopActionBarRightBtnOnClickListener listener) {
        this.mTopActionBar = topActionBar;
        mRightBtnOnClickListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text still
        // enables the button; the button changes only when the text changes, not at construction.
        if (TextUtils.isEmpty(s)){
            mTopActionBar.setHeadRightButton(R.drawable.resource_shape_rectangle_solid_gray_button_border_no_corner_30dp);
            mTopActionBar.setRightDrawable(R.drawable.resource_icon_v);
            mTopActionBar.setHeadRightButtonClickListener(null);
        }else{
            mTopActionBar.setHeadRightButton(R.drawable.resource_shape_rectangle_solid_pink_border_no_corner_30);
            mTopActionBar.setRightDrawable(R.drawable.permission_icon_v_black);
            // A new click listener is installed on every non-empty change; it reads the callback
            // field at tap time and does nothing when the callback is null.
            mTopActionBar.setHeadRightButtonClickListener(new IHeadView.OnHeadButtonClickListener() {
                @Override
                public void clickHeadButton(View v) {
                    if (mRightBtnOnClickListener != null){
                        mRightBtnOnClickListener.rightBtnOnClick();
                    }
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
