/*
 * Binds capture records: a circular cropped avatar, nickname, time and a success or failure status
 * taken from isWin. The two image transformations are created once and shared by all rows.
 */
package com.allavio.bone.index.island.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.ChallengeRecordData;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class ChallengeRecordAdapter extends BaseQuickAdapter<ChallengeRecordData, BaseViewHolder> {

    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation transformation = new CircleTransformation();

    public ChallengeRecordAdapter(List<ChallengeRecordData> data) {
        super(R.layout.index_island_challenge_record_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChallengeRecordData item) {
        final EpetImageView avatarView = holder.getView(R.id.iic_challenge_record_item_avatar);
        final EpetTextView nameView = holder.getView(R.id.iic_challenge_record_item_name);
        final EpetTextView statusView = holder.getView(R.id.iic_challenge_record_item_status);
        final EpetTextView timeView = holder.getView(R.id.iic_challenge_record_item_time);
        // The image is centre-cropped first and then cut to a circle before the avatar URL loads.
        avatarView.configTransformations(centerCrop, transformation);
        avatarView.setImageUrl(item.getAvatar());
        nameView.setText(item.getNickname());
        timeView.setText(item.getTime());
        // The status text is fixed: "捕捉成功" when isWin is true and "捕捉失败" otherwise.
        statusView.setText(item.isWin() ? "捕捉成功" : "捕捉失败");
    }
}
