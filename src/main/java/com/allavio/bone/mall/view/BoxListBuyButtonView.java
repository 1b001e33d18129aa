/*
 * A vertical buy button that inflates its own layout and switches between two display modes in
 * bindData. In one mode the historical bone count equals the entered count; in the other it
 * doesn't. setPriceAndText and setText change only the bone count and the button label, leaving
 * the history row and the description as they were.
 */
package com.allavio.bone.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allavio.bone.mall.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.ScreenUtils;

public class BoxListBuyButtonView extends LinearLayout {
    private ConstraintLayout mHistoryBonesRootLayout;
    private LastSpacingTextView mHistoryBonesNum;
    private LastSpacingTextView mBonesNum;
    private EpetTextView mBuyButtonText;
    private EpetTextView mDescription;

    public BoxListBuyButtonView(Context context) {
        super(context);
        initView(context);
    }

    public BoxListBuyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoxListBuyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Match-parent width and wrap-content height are set here, and a parent may replace them
        // when the view is added.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        int paddingDp = ScreenUtils.dip2px(context, 7);
        // The 7dp is converted to pixels and applied to the left, right and bottom, with no top
        // padding.
        setPadding(paddingDp,0,paddingDp,paddingDp);
        //设置背景
        setBackground(ContextCompat.getDrawable(context,R.drawable.mall_box_button_double_bg));
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_box_list_buy_button_layout,this,true);
        mHistoryBonesRootLayout = findViewById(R.id.history_bones_num_root_layout);
        mHistoryBonesNum = findViewById(R.id.history_bones_num);
        mBonesNum = findViewById(R.id.bone_num);
        mBuyButtonText = findViewById(R.id.buy_text);
        mDescription = findViewById(R.id.description);
    }

    public void bindData(String historyBonesNum,String inputBonesNum,String historyOpenNum){
        // Compared as strings, so "10" and "10.0" count as different; historyBonesNum must not be
        // null, since equals is called on it.
        if(historyBonesNum.equals(inputBonesNum)){
            mHistoryBonesRootLayout.setVisibility(GONE);
            mDescription.setVisibility(GONE);
            mBuyButtonText.setText("立即兑换");
        }else{
            mHistoryBonesRootLayout.setVisibility(VISIBLE);
            mHistoryBonesNum.setText(historyBonesNum);
            mDescription.setVisibility(VISIBLE);
            // For example, historyOpenNum "3" gives "(已开箱3次)", and only the "3" is coloured
            // #FF5757.
            final String openNum = String.format("(已开箱%s次)",historyOpenNum);
            mDescription.setTextAssColor(openNum,historyOpenNum, Color.parseColor("#FF5757"));
            mBuyButtonText.setText("抵扣兑换");
        }
        // The entered bone count is set in both modes.
        mBonesNum.setText(inputBonesNum);
    }

    /**
     * 设置金额和按钮文本
     * @param price 价格
     * @param text 按钮文本
     */
    public void setPriceAndText(String price,String text){
        setText(text);
        // The price goes through setTextGone, the same call used for the label.
        mBonesNum.setTextGone(price);
    }

    /**
     * 获取骨头数
     * @return 骨头数
     */
    public String getBonesNum(){
        // Returns whatever text the bone count view holds now, set last by bindData or
        // setPriceAndText.
        return mBonesNum.getText().toString();
    }

    public void setText(String text) {
        mBuyButtonText.setTextGone(text);
    }
}
