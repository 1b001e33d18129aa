/*
 * Shows a number between a minus and a plus button and changes it on each tap. Each tap reads the
 * current text, steps it by one with a floor of zero, writes it back, and then reports the new
 * value to an optional listener. The text must always hold a plain integer, because every click
 * parses it again. `setDefaultNum` seeds that text, and a null or empty string becomes "0".
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;

/**
 * 数字加减  0 <------ 120 + -----> 90  点击+ -之后 回调出去参数  吧+- 中间所有的View做成一个整体
 */
public class EpetNumChangeView extends LinearLayout implements View.OnClickListener {

    private EpetTextView mCenterText;
    private EpetImageView mLeftBtn;
    private EpetImageView mRightBtn;
    private NumberBtnOnclickListener mNumberBtnOnclickListener;

    public EpetNumChangeView(Context context) {
        super(context);
        init(context);
    }

    public EpetNumChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpetNumChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true puts the layout's children directly under this view, so
        // the `findViewById` calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_view_num_change_layout,this,true);

        mRightBtn = findViewById(R.id.common_num_change_add_btn);
        mLeftBtn = findViewById(R.id.common_num_change_reduce_btn);
        mCenterText = findViewById(R.id.common_num_change_text);

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    public void setDefaultNum(String number){
        mCenterText.setText(TextUtils.isEmpty(number)?"0":number);
    }
    public void setDefaultNum(int number){
        mCenterText.setText(String.valueOf(number));
    }

    @Override
    public void onClick(View v) {
        // Only the reduce button's id counts as a decrease; a click from any other view counts as
        // an increase.
        btnOnclick(v.getId()==R.id.common_num_change_reduce_btn);
    }

    private void btnOnclick(boolean flag) {
        // A non-integer text, such as "" set directly on the child, makes `parseInt` throw
        // `NumberFormatException`.
        int num = Integer.parseInt(mCenterText.getText().toString());
        if (flag) {
            num--;
            // At zero a decrease gives -1, which is clamped back to 0; the listener is still told
            // "0" with type 0.
            num = num < 0 ? 0 : num;
        } else {
            // There is no upper bound; Integer.MAX_VALUE plus one wraps to Integer.MIN_VALUE.
            num++;
        }
        String tempNum = String.valueOf(num);
        mCenterText.setText(tempNum);
        if(null!=mNumberBtnOnclickListener){
            // The type code is 0 for the reduce button and 1 for the add button.
            mNumberBtnOnclickListener.btnOnclick(tempNum,flag?0:1);
        }
    }

    public interface NumberBtnOnclickListener{
        void btnOnclick(String num ,int type);
    }

    public void setNumberBtnOnclickListener(NumberBtnOnclickListener numberBtnOnclickListener) {
        this.mNumberBtnOnclickListener = numberBtnOnclickListener;
    }
}
