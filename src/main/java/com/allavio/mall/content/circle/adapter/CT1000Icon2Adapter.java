/*
 * Supplies pages for a ZLViewFlipper from one layout, binding each bean's avatar image and text.
 * Pet entries are drawn center-cropped into a circle. Other entries have their image request
 * options removed, so they load without those transformations.
 */
package com.allavio.mall.content.circle.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon2Bean;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CT1000Icon2Adapter extends ZLViewFlipper.Adapter<CT1000Icon2Bean> {

    /**
     * Both transformation instances are created once and shared across every bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation circleTransformation = new CircleTransformation();

    public CT1000Icon2Adapter(List<CT1000Icon2Bean> datas) {
        super(datas);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_circle_template_1000_item_icon2_layout;
    }

    @Override
    public void onBindHolder(View view, int position, CT1000Icon2Bean bean) {
        EpetImageView circleIcon = view.findViewById(R.id.cct_1000_icon_item_2_icon);
        EpetTextView circleText = view.findViewById(R.id.cct_1000_icon_item_2_text);

        if(bean.isPet()){
            circleIcon.configTransformations(centerCrop, circleTransformation);
        }else {
            // If the view was earlier bound to a pet, this clears the circle crop it kept.
            circleIcon.removeRequestOptions();
        }
        circleIcon.setImageBean(bean.getAvatar());
        circleText.setText(bean.getText());
    }
}
