/*
 * Shows a pair of buildings on the island map: the bound element is the first, and the element
 * from its getCp is the second. Each building has its own image, bordered avatar, new-user badge
 * and bubble, and only the second shows a distance. bindData fills the first set of views, then
 * returns early if there is no cp, leaving the second building's views as the layout inflated
 * them. Tapping a building opens that element's image target, then clears and removes its bubble.
 * Badges and bubbles are hidden by removing their views from the layout.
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

public class ElementViewMyBuilding extends ConstraintLayout implements IMapElement {

    private EpetImageView building1View;
    private EpetImageView building2View;
    private EpetImageView avatar1View;
    private EpetImageView avatar2View;
    private EpetTextView distanceView;

    private AppCompatImageView newIconView1;
    private AppCompatImageView newIconView2;

    private View contentGroupView1;
    private MixTextView contentView1;

    private View contentGroupView2;
    private MixTextView contentView2;

    private IslandElementBean elementBean;


    public ElementViewMyBuilding(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ElementViewMyBuilding(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElementViewMyBuilding(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        LayoutInflater.from(context).inflate(R.layout.index_island_element_building_my_view_layout, this, true);
        building1View = findViewById(R.id.index_island_element_building1_view);
        building2View = findViewById(R.id.index_island_element_building2_view);


        //设置头像的边框
        RadiusBorderTransformation transformations = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5), ScreenUtils.dip2px(context, 2), Color.WHITE);
        avatar1View = findViewById(R.id.index_island_element_building1_avatar);
        avatar2View = findViewById(R.id.index_island_element_building2_avatar);
        avatar1View.configTransformations(new CenterCrop(), transformations);
        avatar2View.configTransformations(new CenterCrop(), transformations);

        distanceView = findViewById(R.id.index_island_element_building2_distance);

        newIconView1 = findViewById(R.id.index_island_element_building_avatar_is_new1);
        newIconView2 = findViewById(R.id.index_island_element_building_avatar_is_new2);
        contentGroupView1 = findViewById(R.id.index_island_element_building1_content_group);
        contentGroupView2 = findViewById(R.id.index_island_element_building2_content_group);

        contentView1 = findViewById(R.id.index_island_element_building1_content);
        contentView2 = findViewById(R.id.index_island_element_building2_content);

        // The first building works on elementBean itself, so a tap here clears only bubble 1.
        building1View.setOnClickListener(v -> {
            if(elementBean != null && elementBean.getElImgTarget() != null){
                elementBean.getElImgTarget().go(getContext());
                //气泡跳转后消失
                elementBean.setElContent(null);
                // The content is nulled first, so bindBubble takes the removal path for bubble 1.
                bindBubble(elementBean.getElContent(), contentGroupView1, contentView1);
            }
        });
        building2View.setOnClickListener(v -> {
            // A null bean or a missing cp makes a tap on the second building do nothing.
            IslandElementBean cp = elementBean == null ? null : elementBean.getCp();
            if(cp != null && cp.getElImgTarget() != null){
                cp.getElImgTarget().go(getContext());
                //气泡跳转后消失
                cp.setElContent(null);
                // Same as above for the cp: clearing its content removes bubble 2 only.
                bindBubble(cp.getElContent(), contentGroupView2, contentView2);
            }
        });
    }

    /**
     * elementBean must be non-null. It is stored before the views are filled, so both click
     * listeners see the latest bean.
     */
    public void bindData(IslandElementBean elementBean) {
        this.elementBean = elementBean;

        JSONObject el_data1 = elementBean.getElData();

        building1View.setImageBean(elementBean.getElImg());
        // Null el_data gives an empty avatar URL.
        avatar1View.setImageUrl(el_data1 == null ? "" : el_data1.getString("avatar"));

        if (!elementBean.isNewUser()) {
            // The first badge is detached for good; a later bind does not add it back.
            super.removeView(newIconView1);
        }
        bindBubble(elementBean.getElContent(), contentGroupView1, contentView1);

        IslandElementBean cp = elementBean.getCp();
        // Without a cp, the second building gets no image, avatar, distance or badge update, and
        // bubble 2 is left as it was.
        if (cp == null) {
            return;
        }
        JSONObject el_data2 = cp.getElData();
        building2View.setImageBean(cp.getElImg());
        avatar2View.setImageUrl(el_data2 == null ? "" : el_data2.getString("avatar"));

        // The distance is read from the cp's data, so it appears only with the second building.
        distanceView.setText(el_data2 == null ? "" : el_data2.getString("distance"));

        if (!cp.isNewUser()) {
            // The second badge follows the cp's own new-user flag, independent of the first.
            super.removeView(newIconView2);
        }
        bindBubble(cp.getElContent(), contentGroupView2, contentView2);
    }

    /**
     * Shared by both buildings; the caller passes the group and text view of one building. On
     * empty content the views are only detached, and the fields that hold them stay assigned.
     */
    private void bindBubble(JSONArray content, View groupView, MixTextView textView){
        if(content == null || content.isEmpty()){
            super.removeView(textView);
            super.removeView(groupView);
            return;
        }
        if(groupView != null && textView != null){
            textView.setText(content);
        }
    }

    @Override
    public String getType() {
        // The type key is "building2", separate from the single building's "building".
        return "building2";
    }
}
