/*
 * Adapter for the settings list that shows three row layouts, chosen by each bean's item type: 0
 * is a name with a switch, 1 is a name only, and 2 is an account row with a round avatar and a
 * name. Clicks on the switch and on the right button of the account row are registered as child
 * clicks, so the host handles them through the adapter's child-click listener. Both image
 * transformations are created once and reused for every bind.
 */
package com.allavio.mall.personal.app.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class SystemSettingListAdapter extends BaseMultiItemQuickAdapter<SystemSettingBean , BaseViewHolder> {
    private final CenterCrop centerCrop;
    private final CircleTransformation transformation;

    public SystemSettingListAdapter() {
        super();
        addItemType(0, R.layout.personal_setting_list_item_0_layout);
        addItemType(1, R.layout.personal_setting_list_item_1_layout);
        addItemType(2, R.layout.personal_setting_list_item_2_layout);
        // Only these two child views report child clicks; tapping the rest of a row goes to the
        // normal item click.
        addChildClickViewIds(R.id.setting_item_0_switch, R.id.setting_item_2_right_button);
        centerCrop = new CenterCrop();
        transformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemSettingBean bean) {
        switch (bean.getItemType()) {
            case 2:
                // account row: avatar and name
                EpetImageView epetImageView = holder.getView(R.id.setting_item_2_photo);
                EpetTextView epetTextView = holder.getView(R.id.setting_item_2_name);
                // Center-crop runs before the circle transformation, so the avatar is cropped to
                // fill the view and then made round.
                epetImageView.configTransformations(centerCrop, transformation);
                // The image URL for the avatar comes from getSettingType.
                epetImageView.setImageUrl(bean.getSettingType());
                epetTextView.setText(bean.getName());
                break;
            case 0:
                // name with a switch
                ((EpetTextView) holder.getView(R.id.setting_item_0_name)).setText(bean.getName());
                EpetImageView imageButton = holder.getView(R.id.setting_item_0_switch);
                // The switch state is shown through the selected flag of the image, taken from
                // isValue.
                imageButton.setSelected(bean.isValue());
                break;
            case 1:
                // name only
                ((EpetTextView) holder.getView(R.id.setting_item_1_name)).setText(bean.getName());
                break;
        }

    }
}
