/*
 * Shows a row of round avatar images, each marking its checked state with a check icon and an
 * outline ring. Items are ImageCheckBean objects, and convert reads their checked flag on every
 * bind, so callers toggle the flag and notify the changed position to refresh a row.
 */
package com.allavio.mall.content.publish.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CheckBoxImageAdapter extends BaseMultiItemQuickAdapter<ImageCheckBean, BaseViewHolder> {
    private Context mContext;
    /**
     * One transformation instance is shared by every row instead of being built on each bind.
     */
    private CircleTransformation mCircleTransformation;

    public CheckBoxImageAdapter(Context context) {
        this.mContext = context;
        mCircleTransformation = new CircleTransformation();
        addItemType(0, R.layout.content_item_publish_circle_image_checkbox_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageCheckBean item) {
        EpetImageView avatar = helper.getView(R.id.content_publish_circle_image_check_avatar);
        EpetImageView circle = helper.getView(R.id.content_publish_circle_image_check_avatar_circle);
        avatar.configTransformation(mCircleTransformation);
        avatar.setImageBean(item.getImage());
        EpetImageView check = helper.getView(R.id.content_publish_circle_image_check_avatar_check);
        boolean checked = item.isChecked();
        // INVISIBLE rather than GONE keeps the check and ring taking up space, so rows do not
        // shift when the selection changes.
        check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        circle.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }


}
