/*
 * Displays one prop entry: initViews inflates the item layout and finds its views, and bindData
 * sizes the square image area and fills icon, tip, count, corner icon, subtitle and name from a
 * PropItemBean. The fields are protected and initViews is overridable so subclasses can restyle
 * the same views, as long as they call super.initViews first.
 */
package com.allavio.mall.common.widget.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.prop.PropItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class PropListItemView extends FrameLayout {

    protected View propImageLayout;
    protected EpetImageView propImage;
    protected MixTextView propTitle;
    protected EpetTextView tipsView;
    protected MixTextView propSubTitle;
    protected EpetTextView bottomText;
    protected EpetTextView rightText;
    protected EpetImageView rightIcon;

    public PropListItemView(Context context) {
        super(context);
        initViews(context);
    }

    public PropListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PropListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from each constructor, before any subclass field initialisers run, so an override
     * must not rely on its own fields and must call this first to get the views assigned.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_prop_list_item_0_layout, this, true);
        propImageLayout = findViewById(R.id.common_pl_item_image_layout);
        propImage = findViewById(R.id.common_pl_item_prop_image);
        tipsView = findViewById(R.id.common_pl_item_prop_tipView);
        propTitle = findViewById(R.id.common_pl_item_prop_title);
        propSubTitle = findViewById(R.id.common_pl_item_prop_sub_title);
        bottomText = findViewById(R.id.common_pl_item_prop_bottom_text);
        rightText = findViewById(R.id.common_pl_item_prop_right_text);
        rightIcon = findViewById(R.id.common_pl_item_prop_right_icon);
    }

    /**
     * 绑定道具数据，图片视图的高宽始终按传入大小设置
     *
     * @param width    图片视图大小
     * @param propItem 道具对象
     */
    public void bindData(int width, PropItemBean propItem) {
        // The image area becomes width by width, e.g. 120 gives a 120 by 120 box; this happens
        // even for a null item, which then leaves every other view as it was.
        ViewGroup.LayoutParams layoutParams = propImageLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        if (propItem == null) {
            return;
        }
        propImage.setImageBean(propItem.getIcon());
        tipsView.setTextGone(propItem.getCanCheckText());
        rightText.setTextGone(propItem.getNumText());
        ImageBean rightIconBean = propItem.getTopIcon();
        // Clearing the drawable when no usable icon is given keeps an icon from an earlier
        // bindData call from staying on screen.
        if (rightIconBean == null || rightIconBean.isEmpty()) {
            rightIcon.setImageDrawable(null);
        } else {
            rightIcon.setImageBean(rightIconBean);
        }
        // 用于展示子标题
        JSONArray subTitles = propItem.getSubName();
        if (subTitles == null || subTitles.isEmpty()) {
            propSubTitle.setVisibility(GONE);
        } else {
            propSubTitle.setVisibility(VISIBLE);
            propSubTitle.setText(subTitles);
        }
        // 底部文字和主标题互斥关系
        if (propItem.isAlbumStyle()) {
            propTitle.setVisibility(GONE);
            bottomText.setVisibility(VISIBLE);
            bottomText.setTextGone(propItem.getName());
        } else {
            bottomText.setVisibility(GONE);
            propTitle.setVisibility(VISIBLE);
            propTitle.setTextGone(propItem.getName());
        }
    }
}
