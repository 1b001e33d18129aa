/*
 * Binds a grid with an "add" tile (type 0) and album tiles (type 1). The constructor computes one
 * tile size from the screen width and a fixed 160:202 ratio, and convert forces each tile's
 * background layout to that size before binding anything else. Album tiles show the album name
 * with its photo count, a cover image through a corner transformation, a backing color from the
 * item, and a worn-pet avatar group. Clicks on the avatar group are reported through the library's
 * child-click mechanism.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.gallery.PHGalleryBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

/**
 * 个人主页中爱宠相册列表的适配器
 */
public class HomeGalleryAdapter extends BaseMultiItemQuickAdapter<PHGalleryBean, BaseViewHolder> {

    /**
     * 15dp in pixels. It is used in the width calculation, the transformation and the backing
     * drawable's corner radius.
     */
    private final int dp15;

    private final float itemWidth, itemHeight;

    private final SeniorRadiusBorderTransformation radiusBorderTransformation;
    private final CenterCrop centerCrop;
    private final CircleTransformation circleTransformation;

    public HomeGalleryAdapter(Context context){
        super.addItemType(0, R.layout.personal_home_gallery_item_add_layout);
        super.addItemType(1, R.layout.personal_home_gallery_item_layout);

        final int dp5 = ScreenUtils.dip2px(context, 5);
        this.dp15 = ScreenUtils.dip2px(context, 15);
        final int dp24p5 = ScreenUtils.dip2px(context, 24.5f);
        // Half of the screen width left after two 15dp margins and a 24.5dp gap. Example: screen
        // 1080 px, dp15 = 45, dp24p5 = 74 gives (1080 − 90 − 74) / 2 = 458.
        itemWidth = CalculationUtils.divide(DeviceServiceImpl.newInstance().getScreenWidth() - dp15 * 2 - dp24p5, 2, 2);
        //图片宽高比为 160:202
        itemHeight = CalculationUtils.divide(itemWidth * 202.0f, 160.0f, 2);

        // Built once in the constructor. convert applies its build() result to each cover image.
        radiusBorderTransformation = new SeniorRadiusBorderTransformation((float) dp5, dp15, dp15, (float) dp5);

        this.centerCrop = new CenterCrop();
        this.circleTransformation = new CircleTransformation();

        // Registering the status group means taps on it reach the child click listener rather than
        // only the row click.
        super.addChildClickViewIds(R.id.ph_gallery_item_status_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, PHGalleryBean item) {
        // Branches on the holder's view type. The add tile ignores the item's data and always
        // hides its badge.
        if(helper.getItemViewType() == 0){
            View bgView = helper.getView(R.id.ph_gallery_item_add_bg_layout);
            setViewSize(bgView, itemWidth, itemHeight);
            View badge = helper.getView(R.id.ph_gallery_item_add_bg_badge);
            badge.setVisibility(View.INVISIBLE);
        }else if(helper.getItemViewType() == 1){
            View bgView = helper.getView(R.id.ph_gallery_item_bg_layout);
            // Resizing happens on every bind so recycled views keep the computed size.
            setViewSize(bgView, itemWidth, itemHeight);
            bindGalleryData(helper, item, helper.getLayoutPosition());
        }
    }

    private void bindGalleryData(BaseViewHolder helper, PHGalleryBean item, final int position){
        EpetTextView albumName = helper.getView(R.id.ph_gallery_item_name);
        View bg1View = helper.getView(R.id.ph_gallery_item_bg_1);
        View bg2View = helper.getView(R.id.ph_gallery_item_bg_2);
        EpetImageView epetImageView = helper.getView(R.id.ph_gallery_item_image);
        EpetImageView imageLine = helper.getView(R.id.ph_gallery_item_line);

        View statusGroup = helper.getView(R.id.ph_gallery_item_status_group);
        EpetImageView statusImageView = helper.getView(R.id.ph_gallery_item_status_avatar);
        EpetTextView statusNameTextView = helper.getView(R.id.ph_gallery_item_status_name);

        // Renders as "name count/max". For example, an album "Cats" with 3 of 20 photos shows
        // "Cats 3/20".
        albumName.setText(String.format("%s %s/%s", item.getAlbumName(), item.getPhotoNum(), item.getMaxPhotoNum()));
        bg1View.setBackground(createBg1Drawable(item.getCoverBgColor()));

        epetImageView.configTransformations(radiusBorderTransformation.build());
        epetImageView.setImageUrl(item.getAlbumCover());

        statusImageView.configTransformations(centerCrop, circleTransformation);
        JSONObject wearPet = item.getWearPet();
        // A null or empty wearPet hides the group and clears the image, so a recycled row does not
        // keep a previous pet's avatar.
        if(wearPet == null || wearPet.isEmpty()){
            statusGroup.setVisibility(View.GONE);
            statusImageView.setImageDrawable(null);
        }else{
            statusGroup.setVisibility(View.VISIBLE);
            // Only the "avatar" key of the worn-pet object is read.
            statusImageView.setImageUrl(wearPet.getString("avatar"));
        }
    }

    /**
     * 设置控件的大小
     *
     * @param view   控件的本身
     * @param width  控件的宽度
     * @param height 控件的高度
     */
    protected void setViewSize(View view, float width, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views without layout params get new plain ones. The float sizes are truncated to int, so
        // 578.225 becomes 578.
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, (int) height);
        } else {
            params.width = (int) width;
            params.height = (int) height;
        }
        view.setLayoutParams(params);
    }

    private Drawable createBg1Drawable(String colorString){
        String defColor = "#FFD600";
        // When ColorUtils.isColor rejects the string, the fixed default color is passed to
        // parseColor instead.
        if(!ColorUtils.isColor(colorString)){
            colorString = defColor;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(colorString));
        // A 15dp corner radius, the same value as the constructor's dp15.
        gradientDrawable.setCornerRadius(dp15);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
}
