/*
 * Binds each CP record row: avatar, name, time, action text, an optional signed CP value change
 * and an optional picture. Transformation objects are created once and shared by all rows. Taps on
 * the picture go through the base adapter's item-click handling with the row position.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class CPLoveRecordAdapter extends BaseRecyclerAdapter<CPRecordBean> {
    /**
     * One crop and circle instance serve every avatar and picture.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation transformation = new CircleTransformation();
    /**
     * Needs a Context to turn 10dp into pixels, so it is built in the constructor.
     */
    private final RadiusBorderTransformation picTransformation;

    public CPLoveRecordAdapter(Context mContext, List<CPRecordBean> mData) {
        super(mData);
        picTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(mContext, 10));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_record_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, CPRecordBean itemData, int position) {
        final EpetImageView photoView = itemView.findViewById(R.id.pet_life_cp_record_item_photo);
        photoView.configTransformations(centerCrop, transformation);
        final EpetTextView nameView = itemView.findViewById(R.id.pet_life_cp_record_item_name);
        final EpetTextView timeView = itemView.findViewById(R.id.pet_life_cp_record_item_time);
        final EpetTextView tipsView = itemView.findViewById(R.id.pet_life_cp_record_item_content);
        final EpetImageView iconView = itemView.findViewById(R.id.pet_life_cp_record_item_icon);
        final EpetTextView changeTipsView = itemView.findViewById(R.id.pet_life_cp_record_item_add);
        final EpetTextView changeValueView = itemView.findViewById(R.id.pet_life_cp_record_item_value);
        final EpetImageView picView = itemView.findViewById(R.id.pet_life_cp_record_item_content_image);
        picView.configTransformations(centerCrop, picTransformation);
        // Registers the picture view for clicks reported with this row's position.
        addClickItemViewEvent(picView, position);

        photoView.setImageUrl(itemData.getAvatar());
        nameView.setText(itemData.getName());
        timeView.setText(itemData.getTime());
        tipsView.setText(itemData.getActionText());
        iconView.setImageBean(itemData.getValueIcon());
        //只有当影响值改变时，才显示影响值
        if (TextUtils.isEmpty(itemData.getCpValue()) || "0".equals(itemData.getCpValue())) {
            // INVISIBLE keeps the row's layout the same width whether or not a value appears.
            iconView.setVisibility(View.INVISIBLE);
            changeTipsView.setVisibility(View.INVISIBLE);
            changeValueView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            changeTipsView.setVisibility(View.VISIBLE);
            changeValueView.setVisibility(View.VISIBLE);
            if ("add".equals(itemData.getChangeType())) {
                changeTipsView.setSelected(true);
                changeValueView.setSelected(true);
                changeTipsView.setText("+");
                changeValueView.setText(itemData.getCpValue());
            } else {
                changeTipsView.setSelected(false);
                changeValueView.setSelected(false);
                changeTipsView.setText("-");
                changeValueView.setText(itemData.getCpValue());
            }
        }
        //图片处理
        if (TextUtils.isEmpty(itemData.getPic())) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            picView.setImageUrl(itemData.getPic());
        }
    }
}
