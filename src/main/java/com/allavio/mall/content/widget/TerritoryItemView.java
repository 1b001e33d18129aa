/*
 * One tile of the territory view: an image that switches between an off icon and an on look, with
 * avatar, pet head, title, flag and count shown only when the bean is checked, plus an arrived
 * marker when the bean is signed. init inflates the layout, finds the children and gives the
 * avatar and pet images white border transformations. setData redraws every part from the bean on
 * each call, so the same tile can be bound again with new data. initEvent and onClick are empty,
 * so clicks on the tile are handled by whoever sets its OnClickListener.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class TerritoryItemView extends FrameLayout implements View.OnClickListener {
    public TerritoryItemView(@NonNull Context context) {
        super(context);
        init(context);
    }
    public TerritoryItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TerritoryItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    EpetImageView territoryImageView;//田园主图
    EpetImageView headImageView;//头像
    EpetImageView petImageView;
    EpetTextView titleView;
    EpetImageView flagImageView;
    EpetTextView flagTextView;
    View arrivedView;
    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_territory_item_view_layout, this,true);
        arrivedView = findViewById(R.id.arrivedView);
        territoryImageView = findViewById(R.id.territoryImageView);
        headImageView = findViewById(R.id.headImageView);
        // The transformations are set once in init, so every image loaded into these views later
        // gets them.
        headImageView.configTransformation(new RadiusBorderTransformation(
                ScreenUtils.dip2px(getContext(), 7), ScreenUtils.dip2px(getContext(), 1), Color.WHITE));
        petImageView = findViewById(R.id.petImageView);
        petImageView.configTransformation(new CircleTransformation(ScreenUtils.dip2px(getContext(), 1), Color.WHITE));
        titleView = findViewById(R.id.titleView);
        flagImageView = findViewById(R.id.flagImageView);
        flagTextView = findViewById(R.id.flagTextView);
        initEvent();
    }

    /**
     * 设置数据
     */
    public void setData(TerritoryItemBean territoryItemBean){
        // For checked beans, the bgImage URL set further down replaces this resource; unchecked
        // beans keep the local icon.
        territoryImageView.setImageResource(territoryItemBean.isCheck() ?
                R.drawable.content_territory_on_icon :R.drawable.content_territory_icon);
        headImageView.setImageBean(territoryItemBean.getUserAvatar());
        // Every setData call makes the avatar non-clickable again, so setHeadClickable has to be
        // called after setData to enable it.
        headImageView.setClickable(false);
        petImageView.setImageUrl(territoryItemBean.getPetHead());
        titleView.setText(territoryItemBean.getTitle());
        flagTextView.setText(territoryItemBean.getNum());


        if(territoryItemBean.isCheck()){
            territoryImageView.setImageUrl(territoryItemBean.getBgImage());
        }
        // All five detail views follow the bean's check state, so an unchecked tile shows only its
        // main image and perhaps the arrived marker.
        headImageView.setVisibility(territoryItemBean.isCheck()?VISIBLE:GONE);
        petImageView.setVisibility(territoryItemBean.isCheck()?VISIBLE:GONE);
        titleView.setVisibility(territoryItemBean.isCheck()?VISIBLE:GONE);
        flagImageView.setVisibility(territoryItemBean.isCheck()?VISIBLE:GONE);
        flagTextView.setVisibility(territoryItemBean.isCheck()?VISIBLE:GONE);

        // The arrived marker depends only on isSigned and shows whether or not the tile is
        // checked.
        arrivedView.setVisibility(territoryItemBean.isSigned() ? VISIBLE : GONE);
    }

    /**
     * 设置头像是否可以点击
     * @param checkable
     */
    public void setHeadClickable(boolean checkable){
        // Can be called at any time after construction, since init has already set headImageView.
        if(headImageView != null){
            headImageView.setClickable(checkable);
        }
    }

    /**
     * Empty, so this view handles no clicks of its own.
     */
    private void initEvent() {

    }

    @Override
    public void onClick(View view) {

    }


}
