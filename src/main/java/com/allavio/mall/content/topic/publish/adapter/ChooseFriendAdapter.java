/*
 * Binds friend rows into a RecyclerView list. Each row shows a center-cropped, rounded avatar, a
 * nickname, a subtitle and a check icon whose selected state follows the bean's check flag. Both
 * image transformations are created once per adapter and reused for every row rather than rebuilt
 * on each bind.
 */
package com.allavio.mall.content.topic.publish.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.publish.bean.ChooseFriendBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ChooseFriendAdapter extends BaseRecyclerAdapter<ChooseFriendBean> {

    private CenterCrop mCenterCrop = new CenterCrop();
    private RadiusBorderTransformation mRadiusBorderTransformation;

    public ChooseFriendAdapter(Context mContext, List<ChooseFriendBean> mData) {
        super(mData);
        // The corner radius is 12.5dp converted to pixels with the given context, which is used
        // only here and not kept.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(mContext,12.5f));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_choose_friend_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, ChooseFriendBean data, int position) {
        // Registers the whole row with the base adapter's click handling, bound to this row's
        // position.
        super.addClickItemViewEvent(view,position);
        final EpetImageView avatarImageView = view.findViewById(R.id.content_dialog_choose_friend_item_avatar);
        final EpetTextView nameTextView = view.findViewById(R.id.content_dialog_choose_friend_item_name);
        final EpetTextView subTitleTextView = view.findViewById(R.id.content_dialog_choose_friend_item_subtitle);
        final EpetImageView checkImageView = view.findViewById(R.id.content_dialog_choose_friend_item_check);
        // Set before setImageBean so the loaded avatar uses both transformations, with the crop
        // listed first.
        avatarImageView.configTransformations(mCenterCrop,mRadiusBorderTransformation);
        avatarImageView.setImageBean(data.getAvatar());
        // The subtitle comes from getFriendSubTitle, which is the pet's ptName or an empty string.
        nameTextView.setText(data.getNickName());
        subTitleTextView.setTextGone(data.getFriendSubTitle());
        // The check icon shows selection through the view's selected state rather than through a
        // swapped image.
        checkImageView.setSelected(data.isCheck());
    }






}
