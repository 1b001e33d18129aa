/*
 * Builds the info card for a shop marker on a map: shop name, owner nickname, a rounded avatar and
 * a shop type icon. setBean starts both image loads, and each load callback raises a shared
 * counter. The caller's listener runs only when that counter reaches two, which tells the caller
 * the card has both images.
 */
package com.allavio.bone.shop.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.map.ShopMapMarkBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.listener.ImageLoadListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ShopInfoMarkView extends LinearLayout {
    //名称
    private EpetTextView mShopName;
    //头像
    private EpetImageView mShopImage;
    //标签image
    private EpetImageView mShopTypeImage;
    //昵称
    private EpetTextView mUserName;

    /**
     * Counts the image load callbacks received. It starts at 0 and is only ever increased.
     */
    private int count;

    public ShopInfoMarkView(Context context) {
        super(context);
        init(context);
    }

    public ShopInfoMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopInfoMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_marker_shop_info_layout, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.shop_type_bg_icon));
        mShopImage=findViewById(R.id.shop_info_image);
        mShopName=findViewById(R.id.shop_info_name);
        mShopTypeImage=findViewById(R.id.shop_info_type);
        mUserName=findViewById(R.id.shop_info_user_name);
        // The avatar is centre-cropped first, then given round corners whose 3 dp radius is
        // converted to pixels for this screen.
        mShopImage.configTransformations(new CenterCrop(),new RadiusBorderTransformation(ScreenUtils.dip2px(context, 3)));
    }

    public void setBean(ShopMapMarkBean bean, ImageLoadListener imageLoadListener) {
        mShopName.setText(bean.getShopName());
        mUserName.setText(bean.getNickname());
        ImageBean imageBean = bean.getAvatar();
        // The two loads may finish in either order; both callbacks share one counter, so the order
        // does not matter.
        mShopImage.setImageBean(imageBean, drawable -> {
            count ++;
            showMarker(imageLoadListener);
        });
        mShopTypeImage.setImageUrl(bean.getShopTypeIcon(), drawable -> {
            count ++;
            showMarker(imageLoadListener);
        });
    }

    // Notifies the listener once both images have loaded
    private void showMarker(final ImageLoadListener imageLoadListener){
        // The listener fires only when the count equals 2, so a third callback would not notify
        // again. It receives null rather than either drawable.
        if(count == 2){
            imageLoadListener.imageLoadSuccess(null);
        }
    }
}
