/*
 * Lists camp fertilizer log entries with a BaseQuickAdapter. Each row gets nickname, text and
 * time, and its avatar is loaded center-cropped with a 5dp radius border transformation.
 */
package com.allavio.bone.camp.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.fertilizer.CampFertilizerLogBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

import java.util.List;

public class CampFertilizerLogAdapter extends BaseQuickAdapter<CampFertilizerLogBean, BaseViewHolder> {
    private final CenterCrop centerCrop;
    private final SeniorRadiusBorderTransformation transformation;

    public CampFertilizerLogAdapter(List<CampFertilizerLogBean> list) {
        super(R.layout.chat_camp_fertilizer_item_view, list);
        centerCrop = new CenterCrop();
        // Uses the application context, so the adapter needs no Context argument; the 5dp radius
        // is converted once, 10 pixels at density 2.
        transformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 5)).build();
    }


    @Override
    protected void convert(BaseViewHolder helper, CampFertilizerLogBean item) {
        EpetImageView ivAvatar = helper.getView(R.id.chat_camp_fertilizer_item_avatar);
        //名称
        helper.setText(R.id.chat_camp_fertilizer_item_name, item.getNickName());
        helper.setText(R.id.chat_camp_fertilizer_item_title, item.getText());
        helper.setText(R.id.chat_camp_fertilizer_item_time, item.getTimeText());
        // The shared transformation objects are reapplied on each bind instead of being created
        // per row.
        ivAvatar.configTransformations(centerCrop, transformation);
        ivAvatar.setImageBean(item.getAvatar());

    }
}
