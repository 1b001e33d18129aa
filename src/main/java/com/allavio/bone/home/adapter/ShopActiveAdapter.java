/*
 * Supplies pages to a ZLViewFlipper from ShopActiveBean items; each page is inflated from one
 * layout and filled with an avatar and a line of text. The two image transformations are created
 * once per adapter and reused for every pet item.
 */
package com.allavio.bone.home.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.shop.ShopActiveBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class ShopActiveAdapter extends ZLViewFlipper.Adapter<ShopActiveBean> {
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation circleTransformation = new CircleTransformation();
    public ShopActiveAdapter(List<ShopActiveBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_shop_active_item_layout;
    }

    @Override
    public void onBindHolder(View itemView, int index, ShopActiveBean bean) {
        EpetImageView mIcon = itemView.findViewById(R.id.home_main_shop_active_icon);
        EpetTextView mText = itemView.findViewById(R.id.home_main_shop_active_name);
        // Pet avatars get center-crop followed by a circle. Other items have the request options
        // removed, so a view last bound to a pet does not keep the circle. The options are set
        // before setImageBean so that the load uses them.
        if(bean.isPet()){
            mIcon.configTransformations(centerCrop, circleTransformation);
        }else{
            mIcon.removeRequestOptions();
        }
        mIcon.setImageBean(bean.getAvatar());
        mText.setText(bean.getText());
    }
}
