/*
 * Recycler adapter that binds each recycle record row: avatar, nickname, description text, a value
 * icon with colored value text, and a time label. A single center-crop transformation and a single
 * rounding transformation are created per adapter and reused for every avatar, so binding a row
 * allocates no new transformations.
 */
package com.allavio.recycle.in.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.bean.home.RIHRecordBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class RIHRecordAdapter extends BaseQuickAdapter<RIHRecordBean, BaseViewHolder> {
    private final CenterCrop centerCrop = new CenterCrop();
    /**
     * The corner radius is converted once, when the adapter is created, from the application
     * context; on a 3x density screen, 10 dp becomes 30 px.
     */
    private final RoundTransformation roundTransformation = new RoundTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 10f));

    public RIHRecordAdapter() {
        super(R.layout.recycle_in_home_fragment_record_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RIHRecordBean bean) {
        EpetImageView mAvatarImageView = (EpetImageView) holder.getView(R.id.recycle_in_record_item_avatar);
        EpetTextView mNickNameTextView = (EpetTextView) holder.getView(R.id.recycle_in_record_item_name);
        EpetTextView mTextTextView = (EpetTextView) holder.getView(R.id.recycle_in_record_item_desc);
        EpetImageView mNumIconImageView = (EpetImageView) holder.getView(R.id.recycle_in_record_item_value_icon);
        EpetTextView mNumTextTextView = (EpetTextView) holder.getView(R.id.recycle_in_record_item_value);
        EpetTextView mTimeTextView = (EpetTextView) holder.getView(R.id.recycle_in_record_item_time);

        // Set before the image is requested so the load uses them, in order: the avatar is first
        // cropped to fill its view, then its corners are rounded.
        mAvatarImageView.configTransformations(centerCrop, roundTransformation);

        mAvatarImageView.setImageBean(bean.getAvatar());
        mNickNameTextView.setText(bean.getNickName());
        mTextTextView.setText(bean.getText());
        mNumIconImageView.setImageBean(bean.getNumIcon());
        // The color comes from each bean on every bind, because a recycled row would otherwise
        // keep the previous record's color.
        mNumTextTextView.setTextColor(bean.getNumberTextColor());
        mNumTextTextView.setText(bean.getNumText());
        mTimeTextView.setText(bean.getTimeText());
    }
}
