/*
 * Renders the shop list as a multi-type RecyclerView. Type 0 rows show a shop's info header:
 * avatars, names, online state, rating and distance. Type 1 rows show the description, a
 * horizontally paged photo strip with a "current/total" indicator, a price tip and a flipping list
 * of service pairs. Type 2 is a footer layout with nothing bound. Items arrive as BaseBean and
 * convert casts them to ShopListTemplateInfoBean or ShopListTemplateContentBean by item type.
 * Price colors and image transformations are built once in the constructor and shared by every
 * row.
 */
package com.allavio.bone.shop.shoplist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.bean.CommentBean;
import com.allavio.bone.shop.shoplist.bean.PriceTipBean;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateContentBean;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateInfoBean;
import com.allavio.bone.shop.widget.ShopOnlineStateView;
import com.allavio.bone.shop.widget.list.ServiceView;
import com.allavio.bone.shop.widget.list.bean.ServiceBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    private int mPriceGrayColor;
    private int mPriceThemeColor;
    private Context mContext;
    /**
     * Holds only the listener created for the most recently bound content row; each row's pager
     * keeps its own reference to its listener.
     */
    private MyOnPageChangedListener mMyOnPageChangeCallback;

    private CenterCrop mCenterCrop;
    private RoundTransformation mRoundTransformation;
    private CircleTransformation mCircleTransformation;

    public ShopListAdapter(Context context) {
        super();
        this.mContext = context;
        this.mPriceGrayColor = ContextCompat.getColor(context, R.color.resource_color_text_gray);
        // Theme red for price tips in state 1; any other nonzero state uses the gray loaded from
        // resources.
        this.mPriceThemeColor = Color.parseColor("#E91D1D");

        this.mCenterCrop = new CenterCrop();
        this.mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 12.5f)); //全局共用一个对象
        this.mCircleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2) , Color.WHITE);

        // These type numbers must match the values the beans pass to setViewType: 0 in
        // ShopListTemplateInfoBean and 1 in ShopListTemplateContentBean.
        addItemType(0, R.layout.shop_item_shop_list_info_layout);
        addItemType(1 , R.layout.shop_item_shop_list_text_images_layout);
        addItemType(2 , R.layout.shop_item_shop_list_footer_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BaseBean bean) {
        // Type 2 reaches default, so the footer is shown exactly as inflated, with no data bound.
        switch (bean.getItemType()) {
            case 0: {
                setInfoBean(helper, bean);
                break;
            }
            case 1: {
                setContentBean(helper, bean);
                break;
            }
            default: {
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setInfoBean(@NotNull BaseViewHolder helper, BaseBean bean) {
        EpetImageView userAvatarIconImageView = helper.getView(R.id.shop_info_user_avatar);
        EpetImageView petAvatarIconImageView = helper.getView(R.id.shop_info_pet_avatar);
        EpetImageView userGanderImageView = helper.getView(R.id.shop_info_user_gander);
        EpetTextView shopNameTextView = helper.getView(R.id.shop_info_name);
        LinearLayout hasCommentLayout = helper.getView(R.id.comment_layout);
        EpetTextView scoreTextView = helper.getView(R.id.score);
        EpetTextView commentNumTextView = helper.getView(R.id.comment_num);
        EpetTextView distanceTextView = helper.getView(R.id.area_distance);
        EpetTextView userNameTextView = helper.getView(R.id.shop_info_user_name);
        ShopOnlineStateView onlineStateView = helper.getView(R.id.shop_info_user_state);

        // Transformations are configured before any image is set in this method, so they apply to
        // the avatar and pet images loaded below.
        userAvatarIconImageView.configTransformations(mCenterCrop ,mRoundTransformation);
        petAvatarIconImageView.configTransformations(mCenterCrop, mCircleTransformation);

        // The cast relies on convert calling this only for type 0 items; any other bean class
        // would throw ClassCastException.
        final ShopListTemplateInfoBean shopBean = (ShopListTemplateInfoBean) bean;
        //设置宠物头像
        ArrayList<PetBean> petBeans = shopBean.getPets();
        // Only the first pet's photo is shown; a null or empty pet list hides the pet avatar
        // entirely.
        if(null == petBeans || petBeans.isEmpty()) {
            petAvatarIconImageView.setVisibility(View.GONE);
        }else {
            petAvatarIconImageView.setVisibility(View.VISIBLE);
            petAvatarIconImageView.setImageUrl(petBeans.get(0).getPetPhotoUrl());
        }

        ImageBean genderBean = shopBean.getGender();
        if(null == genderBean){
            userGanderImageView.setVisibility(View.GONE);
        }else {
            userGanderImageView.setVisibility(View.VISIBLE);
            userGanderImageView.setImageBean(genderBean);
        }
        userAvatarIconImageView.setImageBean(shopBean.getAvatar());
        userNameTextView.setText(shopBean.getNickname());
        shopNameTextView.setText(shopBean.getShopName());

        onlineStateView.setBean(shopBean.getOnlineState(), false);

        final CommentBean commentBean = shopBean.getCommentBean();
        // A null comment bean means the source JSON had no usable comment object, so the whole
        // score and count block is hidden.
        if(null == commentBean){
            hasCommentLayout.setVisibility(View.GONE);
        }else {
            hasCommentLayout.setVisibility(View.VISIBLE);
            scoreTextView.setText(commentBean.getScore());
            commentNumTextView.setText(commentBean.getNumTip());
        }
        distanceTextView.setTextGone(shopBean.getDistanceTip());
    }

    /**
     * Each bind creates a new layout manager and ShopImageAdapter for the row's pager, so the
     * photos and click target always belong to the shop being bound.
     */
    public void setContentBean(@NotNull BaseViewHolder helper, BaseBean bean) {
        final ShopListTemplateContentBean contentBean = (ShopListTemplateContentBean)bean;
        SmileTextView shopDetailTextView = helper.getView(R.id.shop_describe); //填充商家描述信息
        RecyclerViewPager shopImageListView = helper.getView(R.id.shop_images);
        EpetTextView servicePriceTextView = helper.getView(R.id.shop_service_price);
        EpetTextView shopImageIndicator = helper.getView(R.id.shop_images_indicator);
        ViewFlipper serviceViewFlipper = helper.getView(R.id.service_list);

        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shopImageListView.setLayoutManager(layoutManager);
        // Every photo in this row opens the content bean's target when tapped.
        ShopImageAdapter imageAdapter = new ShopImageAdapter(contentBean.getTarget());
        shopImageListView.setAdapter(imageAdapter);

        shopDetailTextView.setTextValue(contentBean.getShopDesc());
        //加载图片集合
        final List<ImageBean> shopPhotos = contentBean.getPhotos();
        // getPhotos replaces null with an empty list, so setNewData always receives a list,
        // possibly empty.
        imageAdapter.setNewData(shopPhotos);
        final int itemCount = imageAdapter.getItemCount();
        // The indicator is visible only for two or more photos; with zero or one it is hidden but
        // still given text.
        if(itemCount > 1) {
            shopImageIndicator.setVisibility(View.VISIBLE);
        }else {
            shopImageIndicator.setVisibility(View.GONE);
        }
        // Example: three photos with the pager at position 0 give "1/3".
        shopImageIndicator.setText(String.format("%s/%s" , shopImageListView.getCurrentPosition() + 1 , itemCount));
        //设置图片指示器
        mMyOnPageChangeCallback = new MyOnPageChangedListener();
        mMyOnPageChangeCallback.bindingIndicator(itemCount, shopImageIndicator);
        // Clearing first removes listeners from earlier binds of this recycled pager, which would
        // otherwise write their own photo count into the indicator.
        shopImageListView.clearOnPageChangedListeners();
        shopImageListView.addOnPageChangedListener(mMyOnPageChangeCallback);

        //加载服务名称及价格
        PriceTipBean priceTipBean = contentBean.getPriceTip();
        // A content bean parsed from a non-null object always carries a PriceTipBean. State 0
        // hides the text, 1 uses the theme red, and any other value uses gray.
        int priceState = priceTipBean.getState();
        if(priceState == 0) { //表示不需要显示
            servicePriceTextView.setVisibility(View.GONE);
        }else {
            servicePriceTextView.setVisibility(View.VISIBLE);
            servicePriceTextView.setText(priceTipBean.getText());
            servicePriceTextView.setTextColor(priceState == 1 ? mPriceThemeColor : mPriceGrayColor);
        }
        //加载2个2个的服务文本
        ArrayList<ArrayList<ServiceBean>> serviceBeans = contentBean.getServiceBeans();
        // Flipping stops before rebinding so that a recycled flipper does not keep cycling the
        // previous shop's services; old children are removed only when new pages are added.
        serviceViewFlipper.stopFlipping();
        if(serviceBeans.isEmpty()){
            serviceViewFlipper.setVisibility(View.GONE);
            serviceViewFlipper.setAutoStart(false);
        }else {
            serviceViewFlipper.setVisibility(View.VISIBLE);
            serviceViewFlipper.removeAllViews();
            // Auto start is used only when there is more than one page. Example: three services
            // make the pages [a,b] and [c], so the flipper cycles between them.
            serviceViewFlipper.setAutoStart(serviceBeans.size() != 1);
            for (ArrayList<ServiceBean> serviceBean : serviceBeans) {
                ServiceView serviceView = new ServiceView(mContext);
                serviceView.bindBean(serviceBean);
                serviceViewFlipper.addView(serviceView);
            }
        }
    }

    /**
     * 实现ViewPager的滚动改变切换指示器
     */
    private static class MyOnPageChangedListener implements RecyclerViewPager.OnPageChangedListener{
        private EpetTextView mIndicator;
        private int mPhotoSize;
        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            mIndicator.setText(String.format("%s/%s" , newPosition + 1 , mPhotoSize));
        }
        /**
         * Must run before the listener is attached, otherwise OnPageChanged would use a null
         * indicator and a zero count.
         */
        public void bindingIndicator(int photoCount , EpetTextView indicator){
            this.mPhotoSize = photoCount;
            this.mIndicator = indicator;
        }
    }
}
