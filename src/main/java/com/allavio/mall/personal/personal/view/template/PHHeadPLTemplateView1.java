/*
 * Renders one pet slot in the home header, chosen by petBean.isPet(): either a pet with avatar,
 * red dot, name, edit badge and CP partner avatar, or an add-pet button. bindStyle must come
 * before bindBean, since both branches read the stored style's colors and typefaces for a selected
 * slot. The self argument is the viewer's own entry, and its groupId is compared with the slot's
 * to decide whether the partner avatar appears. Each branch sets the visibility of every
 * indicator, so a rebind replaces the badges of whatever pet the view showed before.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.image.LoveImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;

/**
 * 小窝头部宠物项
 **/
public class PHHeadPLTemplateView1 extends FrameLayout {


    /** 头像 */
    public EpetImageView photoView;
    /** 红点*/
    private View badgeView;
    /** 编辑头像入口*/
    private EpetImageView editView;
    /** CP头像入口*/
    private LoveImageView loveImageView;
    /** 名称 */
    private EpetTextView nameView;
    /** 指示器*/
    private View arrowView;

    /** 首页头部样式 */
    private PHHeadPlTemplateStyle homeHeadStyle;

    public PHHeadPLTemplateView1(Context context) {
        super(context);
        init(context);
    }

    public PHHeadPLTemplateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PHHeadPLTemplateView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化UI
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_home_pet_item_template_1_view, this, true);
        photoView = findViewById(R.id.personal_main_head_920_t1_photo);
        badgeView = findViewById(R.id.personal_main_head_920_t1_badge);
        editView = findViewById(R.id.personal_main_head_920_t1_photo_edit);
        loveImageView = findViewById(R.id.personal_main_head_920_t1_photo_cp);
        nameView = findViewById(R.id.personal_main_head_920_t1_name);
        arrowView = findViewById(R.id.personal_main_head_920_t1_indicator_icon);
    }

    /**
     * 绑定样式
     *
     * @param style 样式
     */
    public void bindStyle(PHHeadPlTemplateStyle style) {
        this.homeHeadStyle = style;
        // Pet slots use the style's general transformation, unlike the user entry, which uses the
        // user transformation.
        photoView.configTransformations(new CenterCrop(), style.transformation);
    }

    /**
     * 绑定数据
     *
     * @param model 主头部数据
     */
    public void bindBean(PersonMainHeadItemBean model,PersonMainHeadItemBean self) {
        // A null entry or pet bean returns before any view is touched, leaving the slot as
        // previously bound.
        if(model == null || model.petBean == null){
            return;
        }
        PersonMainPetBean petBean = model.petBean;

        if(petBean.isPet()){
            //显示宠物信息
            showPetMessage(model,self,petBean);
        }else{
            //加载添加爱宠按钮
            showAddPetButton(model,petBean);
        }

    }

    /**
     * 显示宠物信息
     */
    private void showPetMessage(PersonMainHeadItemBean model,PersonMainHeadItemBean self,PersonMainPetBean petBean){

        arrowView.setVisibility(model.isCheck() ? VISIBLE : INVISIBLE);
        //显示pet头像
        photoView.setImageUrl(petBean.getPetPhotoUrl());
        // The red dot follows the entry's own flag and does not depend on selection.
        badgeView.setVisibility(
                        model.isShowRedDot() ? View.VISIBLE : View.INVISIBLE
        );

        // Unselected slots blank the name; a selected slot with no name shows the placeholder in
        // dark gray normal type, otherwise the name in black bold.
        if (!model.isCheck()) {
            nameView.setText("");
        } else {
            String petName = petBean.getPetName();
            if (TextUtils.isEmpty(petName)) {
                nameView.setTextColor(homeHeadStyle.colorDarkGray);
                nameView.setTypeface(homeHeadStyle.mNormalTypeface);
                nameView.setText("未设置");
            } else {
                nameView.setTextColor(homeHeadStyle.colorBlack);
                nameView.setTypeface(homeHeadStyle.mBoldTypeface);
                nameView.setText(petName);
            }
        }

        // The edit badge needs the slot both selected and belonging to the viewer, and is GONE
        // otherwise.
        if (model.isCheck() && model.isSelf) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }

        // The partner avatar shows only for an unselected pet outside the viewer's group whose CP
        // bean exists with a state other than "0". Example: viewer groupId "a", slot groupId "b",
        // unselected, state "1" shows it; selecting that slot or a state of "0" hides it. self and
        // self.groupId must be non-null here, since equals is called on them.
        boolean isCP = !self.groupId.equals(model.groupId) &&
                petBean.isPet() &&
                !model.isCheck() &&
                petBean.getCpBean() != null &&
                !"0".equals(petBean.getCpBean().state);

        if(isCP){
            loveImageView.setVisibility(View.VISIBLE);
            loveImageView.setImageUrl(petBean.getCpBean().avatar);
        }else {
            // Both the drawable and the visibility are reset, so no earlier partner image stays
            // attached to the view.
            loveImageView.setImageDrawable(null);
            loveImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示添加爱宠按钮
     */
    public void showAddPetButton(PersonMainHeadItemBean model, PersonMainPetBean petBean) {
        //红点
        badgeView.setVisibility(View.INVISIBLE);
        //指示器
        arrowView.setVisibility(model.isCheck() ? VISIBLE : INVISIBLE);
        //编辑按钮
        editView.setVisibility(View.INVISIBLE);
        //CP图
        loveImageView.setImageDrawable(null);
        // In this branch the edit badge is INVISIBLE, keeping its space, while the pet branch
        // hides it with GONE.
        loveImageView.setVisibility(View.INVISIBLE);
        //设置图片
        if(TextUtils.isEmpty(petBean.getPetPhotoUrl())){
            // With no photo URL the bundled default pet avatar is shown; otherwise the given URL
            // is loaded.
            photoView.setImageResource(R.drawable.resource_3x_pet_default_avatar_big_icon);
        }else {
            photoView.setImageUrl(petBean.getPetPhotoUrl());
        }
        if (!model.isCheck()) {
            nameView.setText("");
        } else {
            nameView.setTextColor(homeHeadStyle.colorDarkGray);
            nameView.setTypeface(homeHeadStyle.mNormalTypeface);
            // The add-pet label always uses dark gray normal type; a non-empty pet name replaces
            // the default add-pet text.
            nameView.setText(TextUtils.isEmpty(petBean.getPetName()) ? "添加爱宠" : petBean.getPetName());
        }
    }
}
