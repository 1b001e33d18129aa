/*
 * Shows another user's building on the island map: the building image, an avatar with a white
 * border, distance text, a new-user badge and an optional bubble of mixed text. bindData fills
 * these from an IslandElementBean and its el_data JSON. Tapping the building opens the bean's
 * image target and then clears the bubble. The badge and bubble are hidden by removing their views
 * from the layout, so once removed they stay gone for this instance, even if a later bind has a
 * new user or new content.
 */
package com.allavio.bone.index.island.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.interfase.IMapElement;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ElementViewBuilding extends ConstraintLayout implements IMapElement {

    private EpetImageView buildingView;
    private EpetTextView distanceView;
    private EpetImageView avatarView;
    private AppCompatImageView newIconView;

    private View contentGroupView;
    private MixTextView contentView;

    private IslandElementBean elementBean;

    public ElementViewBuilding(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ElementViewBuilding(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElementViewBuilding(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public String getElementId() {
        return elementBean == null ? "" : elementBean.getId();
    }

    public IslandElementBean getData() {
        return elementBean;
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_island_element_building_view_new_layout, this, true);


        buildingView = findViewById(R.id.index_island_element_building_view);
        distanceView = findViewById(R.id.index_island_element_building_distance);
        avatarView = findViewById(R.id.index_island_element_building_avatar);
        newIconView = findViewById(R.id.index_island_element_building_avatar_is_new);


        contentGroupView = findViewById(R.id.index_island_element_building_content_group);
        contentView = findViewById(R.id.index_island_element_building_content);

        //设置头像的边框
        RadiusBorderTransformation transformations = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5), ScreenUtils.dip2px(context, 2), Color.WHITE);
        avatarView.configTransformations(new CenterCrop(), transformations);
        buildingView.setOnClickListener(v -> {
            // Taps are ignored until a bean that has an image target is bound.
            if(elementBean != null && elementBean.getElImgTarget() != null){
                elementBean.getElImgTarget().go(getContext());
                //气泡跳转后消失
                elementBean.setElContent(null);
                // Nulling the content and rebinding sends bindBubble down its removal path, which
                // detaches the bubble and nulls its fields.
                bindBubble(elementBean.getElContent());
            }
        });
    }

    /**
     * elementBean must be non-null, since its image and data are read without a check.
     */
    public void bindData(IslandElementBean elementBean) {
        this.elementBean = elementBean;

        //设置小岛元素图片
        buildingView.setImageBean(elementBean.getElImg());
        JSONObject el_data = elementBean.getElData();

        // When el_data is null, both the avatar URL and the distance fall back to an empty string.
        avatarView.setImageUrl(el_data == null ? "" : el_data.getString("avatar"));
        distanceView.setText(el_data == null ? "" : el_data.getString("distance"));
        //非新用户时移除新用户标识
        if (!elementBean.isNewUser()) {
            // The badge is detached for good; a later bind for a new user does not add it back.
            super.removeView(newIconView);
        }
        bindBubble(elementBean.getElContent());
    }

    private void bindBubble(JSONArray content){
        // Null or empty content removes the text view and its group and nulls both fields. After
        // that, later calls only reach the null check below and change nothing.
        if(content == null || content.isEmpty()){
            super.removeView(contentView);
            super.removeView(contentGroupView);
            contentView = null;
            contentGroupView = null;
            return;
        }
        // Skips the update when an earlier empty bind or a tap has already removed the bubble.
        if(contentGroupView != null && contentView != null){
            contentView.setText(content);
        }
    }

    @Override
    public String getType() {
        return "building";
    }
}
