/*
 * Feeds activity entries into a ZLViewFlipper. Each page uses the layout from getLayoutRes, and
 * onBindHolder fills one avatar and one line of text. A single center-crop and a single circle
 * transformation are created per adapter and reused for every page.
 */
package com.allavio.mall.content.circle.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3022.CT3022ActiveBean;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CT3022AdapterActive extends ZLViewFlipper.Adapter<CT3022ActiveBean>{
    public CT3022AdapterActive(List<CT3022ActiveBean> value) {
        super(value);
    }

    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation circleTransformation = new CircleTransformation();

    @Override
    protected int getLayoutRes() {
        return R.layout.content_circle_template_3022_item_active_layout;
    }

    @Override
    public void onBindHolder(View view, int position, CT3022ActiveBean item) {
        EpetImageView avatarView = view.findViewById(R.id.cct_3022_active_item_avatar);
        // Pet avatars are cropped into a circle, while every other entry has its request options
        // cleared, so the avatar's setup is decided on each bind before the image is assigned.
        if(item.isPet()){
            avatarView.configTransformations(centerCrop, circleTransformation);
        }else{
            avatarView.removeRequestOptions();
        }
        avatarView.setImageBean(item.getAvatar());
        ((EpetTextView) view.findViewById(R.id.cct_3022_active_item_text)).setText(item.getText());
    }
}
