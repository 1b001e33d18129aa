/*
 * Shows an empty-state block: an image above a tip, centered in a layout that fills its parent.
 * initView inflates the views once, and setBean copies the bean's image and tip into them.
 */
package com.allavio.bone.shop.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.bean.ShopDetails103Bean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class FollowDetailsTemplateView103 extends LinearLayout {

    public FollowDetailsTemplateView103(Context context) {
        super(context);
        initView(context);
    }

    public FollowDetailsTemplateView103(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDetailsTemplateView103(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private EpetImageView mImage;
    private EpetTextView mText;

    private void initView(Context context){
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER);
        // The block fills its parent in both directions, so the centered image and tip sit in the
        // middle of the available space rather than at the top.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.shop_details_list_item_103_layout, this, true);
        mImage = findViewById(R.id.no_service_image);
        mText = findViewById(R.id.no_service_text);
    }

    /**
     * Can be called again for another bean; each call overwrites the image and the text.
     */
    public void setBean(final ShopDetails103Bean detailsBean){
        mImage.setImageBean(detailsBean.getImage());
        mText.setText(detailsBean.getTip());
    }

}
