/*
 * Draws a floating pet avatar on the island map with a halo under it, and forwards avatar taps to
 * an IMapElementSupport. bindData only accepts elements whose type is "gold_beast". It stores the
 * bean, sizes the halo to the avatar image, picks the halo from el_data's beast_img_level, shows
 * the image, and starts the float animation. A tap reaches the support only after bindData has
 * stored a bean and bindElementSpiritSupport has set the support; if either is missing, the tap
 * does nothing.
 */
package com.allavio.bone.index.island.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.bean.MapLocation;
import com.allavio.bone.index.island.interfase.IMapElement;
import com.allavio.bone.index.island.interfase.IMapElementSupport;
import com.allavio.bone.index.island.support.BreastHaloHelper;
import com.allavio.bone.index.island.support.MapElementOffsetHelper;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 金色精灵元素
 */
public class ElementSpiritView extends FrameLayout implements IMapElement {
    private View groupView;
    private EpetImageView bottomView;
    private EpetImageView avatarView;

    private IslandElementBean mElementBean;

    private IMapElementSupport elementSpiritSupport;

    public ElementSpiritView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ElementSpiritView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElementSpiritView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public String getElementId() {
        // Returns an empty string until a bean has been bound.
        return mElementBean == null ? "" : mElementBean.getId();
    }

    public IslandElementBean getData(){
        return mElementBean;
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_island_element_spirit_view_layout, this, true);
        groupView = findViewById(R.id.index_island_element_spirit_group);
        bottomView = findViewById(R.id.index_island_element_spirit_bottom);
        avatarView = findViewById(R.id.index_island_element_spirit_icon);
        avatarView.setOnClickListener(this::onClickSpiritAvatar);
    }

    public void bindElementSpiritSupport(IMapElementSupport sup){
        elementSpiritSupport = sup;
    }

    public void bindData(MapLocation mapLocation, IslandElementBean elementBean) {
        //首先判断，是否为小魔宠，如果不是，直接返回
        if(!"gold_beast".equals(elementBean.getElType())){
            return;
        }
        mElementBean = elementBean;
        //元素数据
        JSONObject el_data = elementBean.getElData();
        //元素图片
        ImageBean avatar = elementBean.getElImg();

        // The halo is sized from the avatar image's width and height, so getElImg must return an
        // image.
        bottomView.setSizeScale(avatar.getWidth(), avatar.getHeight());
        //头像下层发光圈颜色
        int beast_img_level = 0;
        if(el_data != null){
            beast_img_level = el_data.getIntValue("beast_img_level");
        }
        BreastHaloHelper.setHaloRes(getContext(), bottomView, beast_img_level);
        //魔宠头像
        avatarView.setImageBean(avatar);
        // The tag keeps the bean on the avatar view itself, so code that only holds the view can
        // still reach the data.
        avatarView.setTag(elementBean);
        //开始悬浮动画
        EpetAnimator.startFloatAnimation(avatarView, ObjectAnimator.INFINITE, 2000, 2f, -10f);
        MapElementOffsetHelper.doOffset(groupView);
    }

    private void onClickSpiritAvatar(View v){
        if(mElementBean != null && elementSpiritSupport != null){
            // Passes the tapped view, the bound bean and this element, so the support knows which
            // map element was hit.
            elementSpiritSupport.clickSpiritAvatar(v, mElementBean, this);
        }
    }

    @Override
    public String getType() {
        return "gold_beast";
    }
}
