/*
 * A counter view whose reduce and add buttons rewrite the number shown in its center text and
 * report the new value. The text is the only state: each click parses it, changes it by one,
 * writes it back and then calls the registered listener.
 */
package com.allavio.mall.common.widget.number;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class EpetNumChangeView extends LinearLayout implements View.OnClickListener {

    private NumberBtnOnclickListener mNumberBtnOnclickListener;
    private EpetImageView mLeftBtn;
    private EpetImageView mRightBtn;
    private EpetTextView mCenterText;

    public EpetNumChangeView(Context context) {
        super(context);
        init(context);
    }

    public EpetNumChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpetNumChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.common_view_num_change_layout, this, true);
        mRightBtn = findViewById(R.id.common_num_change_add_btn);
        mLeftBtn = findViewById(R.id.common_num_change_reduce_btn);
        mCenterText = findViewById(R.id.common_num_change_text);
        mLeftBtn.setOnClickListener(this);
        // Both buttons share this view as their click handler, and onClick tells them apart by id.
        mRightBtn.setOnClickListener(this);
    }

    public void setDefaultNum(String text) {
        // Null or empty text becomes "0"; other text is shown as is, and the next click parses it,
        // so it should be a decimal integer.
        mCenterText.setText(TextUtils.isEmpty(text)?"0":text);
    }
    public void setDefaultNum(int num) {
        mCenterText.setText(String.valueOf(num));
    }

    @Override
    public void onClick(View v) {
        // Any id other than the reduce button is treated as add.
        btnOnclick(v.getId() == R.id.common_num_change_reduce_btn);
    }

    private void btnOnclick(boolean isReduce) {

        int count = Integer.parseInt(mCenterText.getText().toString());
        if (isReduce) {
            count--;
            // Reduce stops at zero: from 0, a click leaves 0 and still notifies the listener.
            if (count < 0) {
                count = 0;
            }
        } else {
            // Add has no upper limit here.
            count++;
        }
        String result = String.valueOf(count);
        mCenterText.setText(result);
        if (mNumberBtnOnclickListener != null) {
            // index is 0 for reduce and 1 for add; num is the text just written.
            mNumberBtnOnclickListener.btnOnclick(result, isReduce ? 0 : 1);
        }
    }

    public void setNumberBtnOnclickListener(NumberBtnOnclickListener numberBtnOnclickListener) {
        this.mNumberBtnOnclickListener = numberBtnOnclickListener;
    }

    public interface NumberBtnOnclickListener {
        void btnOnclick(String num, int index);
    }
}
