/*
 * Binds each contribution record into a row showing avatar, nickname, description, amount text in
 * its own colour and time. The row's inner layout opens the record's target through the base
 * adapter's click helper.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.camp.bean.ContributionBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 营地贡献记录适配器
 */
public class CampContributionAdapter extends BaseRecyclerAdapter<ContributionBean> {
    /**
     * A CenterCrop and a 10dp rounding transformation shared by every row.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation transformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_camp_contribution_record_item_layout;
    }

    public CampContributionAdapter(Context context) {
        this.transformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
    }

    @Override
    public void bindData(final ViewHolder viewHolder, final View view, final ContributionBean data, final int position) {
        EpetImageView avatarView = view.findViewById(R.id.chat_camp_contribution_item_avatar);
        // Every avatar is center-cropped and rounded with the shared transformation objects.
        avatarView.configTransformations(centerCrop, transformation);
        EpetTextView nameView = view.findViewById(R.id.chat_camp_contribution_item_name);
        EpetTextView descView = view.findViewById(R.id.chat_camp_contribution_item_desc);
        EpetTextView numView = view.findViewById(R.id.chat_camp_contribution_item_number);
        EpetTextView timeView = view.findViewById(R.id.chat_camp_contribution_item_time);
        avatarView.setImageBean(data.getAvatar());
        nameView.setText(data.getNickName());
        descView.setText(data.getText());
        numView.setText(data.getNumText());
        // The amount colour comes from the record, so each row can colour its number differently.
        numView.setTextColor(data.getNumTextColor());
        timeView.setText(data.getTimeText());
        // The click is bound to the inner layout, with this record's target, on every bind.
        super.addClickEventByTarget(view.findViewById(R.id.chat_camp_contribution_item_layout), data.getTarget());

    }
}
