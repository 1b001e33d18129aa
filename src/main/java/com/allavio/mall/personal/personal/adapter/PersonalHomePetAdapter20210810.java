/*
 * Binds a row of avatar items: type 0 is the user, and type 1 is either a pet or an add-pet
 * placeholder. Each bind sets the connecting lines, the indicator and a bold name for the checked
 * item, then scales the photo between 0.75 and 1.0 while resizing the item width to match. Beans
 * carry currentScaleXY and targetScaleXY; convert animates when they differ and writes the target
 * back as current when the animation ends, so a later rebind applies the size directly. Pixel
 * sizes are computed once in the constructor from dp values.
 */
package com.allavio.mall.personal.personal.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class PersonalHomePetAdapter20210810 extends BaseMultiItemQuickAdapter<PersonMainHeadItemBean, BaseViewHolder> {
    //定义缩放
    public static final float SCALE_XY = 0.75F;
    public static final float SCALE_XY_NORMAL = 1.0F;
    //定义宽高(单位:像素)
    private final float photoWidth;
    private final float itemWidth;
    private final float itemWidthSmall;
    /**
     * Item height is used only when a view has no layout params yet.
     */
    private final float itemHeight;
    /**
     * hasPet sets the selected state of both lines; together with isSelf it also decides whether
     * the first item's right line shows.
     */
    private final boolean hasPet;
    private final boolean isSelf;
    /**
     * Circle transformation with a 4dp white border, used for pet photos.
     */
    private final CircleTransformation transformation;
    /**
     * Built from 10dp, 4dp and white, and used only for the user avatar.
     */
    private final RadiusBorderTransformation userTransformation;
    private final int colorDarkGray = Color.parseColor("#FF999999");
    private final int colorBlack = Color.parseColor("#FF333333");
    private final int colorNorTextColor = Color.parseColor("#FF666666");
    private Typeface mBoldTypeface;
    private Typeface mNormalTypeface;
    //添加布局
    public PersonalHomePetAdapter20210810(Context context, boolean hasPet, boolean isSelf) {
        super();
        // Both item types share one layout; they differ only in which show method binds them.
        addItemType(0, R.layout.personal_home_pet_item_layout);
        addItemType(1, R.layout.personal_home_pet_item_layout);
        transformation = new CircleTransformation(ScreenUtils.dip2px(context, 4), Color.WHITE);
        userTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 4), Color.WHITE);
        this.hasPet = hasPet;
        this.isSelf = isSelf;
        this.photoWidth = ScreenUtils.dip2pxFloat(context, 70);
        this.itemWidth = ScreenUtils.dip2pxFloat(context, 30) + photoWidth ;
        this.itemWidthSmall = ScreenUtils.dip2pxFloat(context,30) + photoWidth * SCALE_XY;
        this.itemHeight = ScreenUtils.dip2pxFloat(context, 120);
        mBoldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        mNormalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    }
    @Override
    protected void convert(BaseViewHolder helper, PersonMainHeadItemBean bean) {
        //下面的数据为公用
        final int position = helper.getAdapterPosition();
        final View rootView = helper.itemView;
        final View leftLineView = helper.getView(R.id.personal_main_head_810_item_photo_line_left);
        final View rightLineView = helper.getView(R.id.personal_main_head_810_item_photo_line_right);
        final EpetImageView photoView = helper.getView(R.id.personal_main_head_810_item_photo);
        final EpetImageView photoEditView = helper.getView(R.id.personal_main_head_810_photo_edit);
        final EpetImageView sexView = helper.getView(R.id.personal_main_head_810_item_sex_icon);
        final EpetTextView nameView = helper.getView(R.id.personal_main_head_810_item_name);
        final View indicatorView = helper.getView(R.id.personal_main_head_810_item_indicator_icon);
        //设置连线、指示器和字体样式
        leftLineView.setSelected(hasPet);
        rightLineView.setSelected(hasPet);
        indicatorView.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        nameView.setTypeface(bean.isCheck() ? mBoldTypeface : mNormalTypeface);
        // The first item never shows a left line, and its right line shows only for the user's own
        // page or when there are pets. The last item hides its right line, and items in between
        // show both. With a single item, the first-item branch applies.
        if(position == 0){
            leftLineView.setVisibility(View.INVISIBLE);
            rightLineView.setVisibility(isSelf || hasPet ? View.VISIBLE : View.INVISIBLE);
        }else if(position == getItemCount() - 1){
            leftLineView.setVisibility(View.VISIBLE);
            rightLineView.setVisibility(View.INVISIBLE);
        }else{
            leftLineView.setVisibility(View.VISIBLE);
            rightLineView.setVisibility(View.VISIBLE);
        }
        switch (bean.getItemType()){
            case 0:
                showUserMessage(photoView, nameView, sexView, photoEditView, bean.isCheck(), bean.userBean, bean.isSelf);
                break;
            case 1:
                // A pet bean whose isPet is false is drawn as the add-pet placeholder.
                if(!bean.petBean.isPet()){
                    showAddPet(photoView, nameView, sexView, photoEditView, bean.petBean);
                }else{
                    showPetMessage(photoView, nameView, sexView, photoEditView, bean.isCheck(), bean.petBean);
                }
                break;
        }
        //设置缩放条件
        photoView.setPivotX(this.photoWidth / 2);
        photoView.setPivotY(this.photoWidth);
        // Scale values are compared exactly, so only a target that differs from current starts an
        // animation. Setting current in onAnimationEnd makes the next bind of the same bean take
        // the static branch.
        if(bean.currentScaleXY != bean.targetScaleXY){
            EpetAnimator.doScaleAnimation(photoView, bean.getDuration(), 0, new AnimListenerImpl(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    bean.setCurrentScaleXY(bean.targetScaleXY);
                }
            }, bean.currentScaleXY, bean.targetScaleXY);
            // Width is animated only when the target exactly equals one of the two constants; any
            // other target animates the scale alone.
            if(bean.targetScaleXY == SCALE_XY){
                setWidthByAnim(rootView, (int) itemWidth, (int) itemWidthSmall, bean.getDuration());
            }else if(bean.targetScaleXY == SCALE_XY_NORMAL){
                setWidthByAnim(rootView, (int) itemWidthSmall, (int) itemWidth, bean.getDuration());
            }
        }else{
            // With no change pending, the scale and width are applied instantly, which also
            // restores the right size on a view bound to a different bean.
            photoView.setScaleX(bean.targetScaleXY);
            photoView.setScaleY(bean.targetScaleXY);
            bean.setCurrentScaleXY(bean.targetScaleXY);
            //重新设置当前条目的大小
            if(bean.currentScaleXY == SCALE_XY){
                setViewWidth((int) itemWidthSmall, rootView);
            }else if(bean.currentScaleXY == SCALE_XY_NORMAL){
                setViewWidth((int) itemWidth, rootView);
            }
        }
    }

    /**
     * Animates an int width from start to end, applying each frame through setViewWidth; for
     * example, 200 to 165 over the bean's duration.
     */
    public void setWidthByAnim(View view, int start, int end, long duration){
        ValueAnimator widthValueAnimator = ValueAnimator.ofInt(start, end);
        widthValueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setViewWidth(value, view);
        });
        widthValueAnimator.setDuration(duration);
        widthValueAnimator.start();
    }

    /**
     * A view without layout params gets new ones sized width by itemHeight; otherwise only the
     * width changes and the existing height is kept. setLayoutParams is called in both cases so
     * the new size is laid out.
     */
    public void setViewWidth(int width, View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(null == layoutParams){
            layoutParams = new ViewGroup.LayoutParams(width, (int) itemHeight);
            view.setLayoutParams(layoutParams);
        }else{
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示添加宠物的占位信息
     * @param photoView
     * @param nameView
     * @param sexView
     * @param editView
     * @param petBean
     */
    private void showAddPet(EpetImageView photoView, EpetTextView nameView, EpetImageView sexView, EpetImageView editView, PersonMainPetBean petBean){
        // Uses the default pet avatar when no photo URL is set and "未添加" when there is no name, in
        // grey, with the sex and edit icons hidden.
        photoView.configTransformations(new CenterCrop(), transformation);
        if(TextUtils.isEmpty(petBean.getPetPhotoUrl())){
            photoView.setImageResource(R.drawable.resource_3x_pet_default_avatar_big_icon);
        }else{
            photoView.setImageUrl(petBean.getPetPhotoUrl());
        }
        nameView.setTextColor(colorDarkGray);
        nameView.setText(TextUtils.isEmpty(petBean.getPetName()) ? "未添加" : petBean.getPetName());
        sexView.setVisibility(View.GONE);
        editView.setVisibility(View.GONE);
    }
    /**
     * 显示宠物头像和名称
     * @param photoView
     * @param nameView
     * @param sexView
     * @param editView
     * @param isSelector
     * @param petBean
     */
    private void showPetMessage(EpetImageView photoView, EpetTextView nameView, EpetImageView sexView, EpetImageView editView, boolean isSelector, PersonMainPetBean petBean){
        // A selected pet's name is black and an unselected one is mid-grey. The edit icon shows
        // only when the pet is selected and its isSelf flag is true.
        photoView.configTransformations(new CenterCrop(), transformation);
        photoView.setImageUrl(petBean.getPetPhotoUrl());
        nameView.setTextColor(isSelector ? colorBlack : colorNorTextColor);
        nameView.setText(petBean.getPetName());
        sexView.setVisibility(View.GONE);
        if (isSelector && petBean.isSelf()) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
    }
    /**
     * 显示用户头像、昵称和性别
     * @param photoView
     * @param nameView
     * @param sexView
     * @param editView
     * @param isSelector
     * @param userBean
     * @param isSelf
     */
    private void showUserMessage(EpetImageView photoView, EpetTextView nameView, EpetImageView sexView, EpetImageView editView,
                                 boolean isSelector, UserBean userBean, boolean isSelf){
        // An empty nickname is shown as "未设置" in grey whatever the selection. The edit icon
        // depends on the isSelf argument taken from the bean, not on the adapter's isSelf field.
        photoView.configTransformations(new CenterCrop(), userTransformation);
        photoView.setImageBean(userBean.getAvatar());
        final String nickName = userBean.getNickName();
        final boolean isEmpty = TextUtils.isEmpty(nickName);
        nameView.setTextColor(isEmpty ? colorDarkGray : isSelector ? colorBlack : colorNorTextColor);
        nameView.setText(isEmpty ? "未设置" : nickName);
        sexView.setVisibility(View.VISIBLE);
        sexView.setImageBean(userBean.getGenderIcon());
        if (isSelector && isSelf) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
    }
}
