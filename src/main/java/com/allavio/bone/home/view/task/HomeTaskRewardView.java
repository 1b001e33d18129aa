/*
 * Shows one reward as an icon followed by a count, inflated into a horizontal, vertically centred
 * row. The JSONObject overload reads the "icon" object and the "num" string and then passes them
 * to the ImageBean overload. The ImageBean overload sets both views and can also be called
 * directly with data that is already parsed.
 */
package com.allavio.bone.home.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeTaskRewardView extends LinearLayout {
    private EpetImageView mIconView;
    private EpetTextView mNumberView;

    public HomeTaskRewardView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTaskRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTaskRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.home_novice_manual_item_reward_layout, this, true);
        mIconView = (EpetImageView) findViewById(R.id.home_novice_manual_item_reward_icon);
        mNumberView = (EpetTextView) findViewById(R.id.home_novice_manual_item_reward_num);
    }

    public void bindData(JSONObject dataBean){
        // A null or empty object returns before any view is touched, so the icon and count keep
        // their current or inflated values.
        if(dataBean == null || dataBean.isEmpty()){
            return;
        }
        ImageBean imageBean = new ImageBean();
        // The "icon" object is parsed into a new ImageBean on every call and is not cached.
        imageBean.parserJson4(dataBean.getJSONObject("icon"));
        String num = dataBean.getString("num");
        bindData(imageBean, num);
    }

    public void bindData(ImageBean icon, String number){
        this.mIconView.setImageBean(icon);
        // A leading space and an "X" go before the count; for example "10" becomes " X 10", and a
        // null number shows " X null".
        this.mNumberView.setText(String.format(" X %s", number));
    }
}
