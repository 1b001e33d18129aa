/*
 * Shows a camp on the island map as a fire image with an optional group avatar, and opens a target
 * when any of them is tapped. bindData first positions fireGroupView from the offset string, then
 * reads fire_image, group_avatar and target from el_data. A missing fire image removes the fire,
 * the avatar and the avatar group; a missing avatar removes only the avatar parts. Removed views
 * are set to null, so later binds skip them and they never come back in this instance.
 */
package com.allavio.bone.index.island.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.interfase.IMapElement;
import com.allavio.bone.index.island.support.MapElementOffsetHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 营地
 */
public class ElementViewCamp extends FrameLayout implements IMapElement {

    private View fireGroupView;
    private EpetImageView fireView;
    private View campGroupView;
    private EpetImageView campAvatarView;

    /**
     * Built in bindData from el_data's target object. It keeps the value from an earlier bind when
     * the current el_data is null or empty.
     */
    private EpetTargetBean campTargetBean;

    private IslandElementBean elementBean;

    public ElementViewCamp(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ElementViewCamp(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElementViewCamp(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public String getElementId() {
        return elementBean == null ? "" : elementBean.getId();
    }

    public IslandElementBean getData(){
        return elementBean;
    }

    private void init(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.index_island_element_camp_view_layout, this, true);
        fireGroupView = findViewById(R.id.index_island_element_building_fire_group);
        fireView = findViewById(R.id.index_island_element_building_fire);
        campGroupView = findViewById(R.id.index_island_element_building_camp_avatar_group);
        campAvatarView = findViewById(R.id.index_island_element_building_camp_avatar);

        // All three views share one handler, so a tap on the fire, the avatar group or the avatar
        // opens the same target.
        fireView.setOnClickListener(this::onClickCamp);
        campGroupView.setOnClickListener(this::onClickCamp);
        campAvatarView.setOnClickListener(this::onClickCamp);
    }

    public void bindData(IslandElementBean elementBean, String offset){
        this.elementBean = elementBean;

        //根据偏移量设置位置
        MapElementOffsetHelper.doCampOffset(fireGroupView, offset);
        //设置相关元素数据
        JSONObject el_data = elementBean.getElData();
        String fire_img = "";
        String group_avatar = "";
        // Null or empty el_data leaves both strings empty, which leads into the removal branch
        // below.
        if(el_data != null && !el_data.isEmpty()){
            fire_img = el_data.getString("fire_image");
            group_avatar = el_data.getString("group_avatar");
            campTargetBean = new EpetTargetBean(el_data.getJSONObject("target"));
        }
        //火焰图为空时，移除火焰和营地头像
        if(TextUtils.isEmpty(fire_img)){
            super.removeView(fireView);
            super.removeView(campAvatarView);
            // Only fireView is detached from the fire part; fireGroupView stays in the layout.
            super.removeView(campGroupView);
            fireView = null;
            campAvatarView = null;
            campGroupView = null;
            return;
        }
        // fireView is null here when an earlier bind has already removed it.
        if(fireView != null){
            fireView.setImageUrl(fire_img);
        }

        //判断帐篷小人头像是否存在，如不存在则将帐篷群头像移除
        if(TextUtils.isEmpty(group_avatar)){
            super.removeView(campAvatarView);
            super.removeView(campGroupView);
            campAvatarView = null;
            campGroupView = null;
        }else{
            if(campAvatarView != null){
                campAvatarView.setImageUrl(group_avatar);
            }
        }
    }

    private void onClickCamp(View v){
        // Does nothing until a bind has built a non-empty target.
        if(campTargetBean != null && !campTargetBean.isEmpty()){
            campTargetBean.go(getContext());
        }
    }

    @Override
    public String getType() {
        return "camp";
    }
}
