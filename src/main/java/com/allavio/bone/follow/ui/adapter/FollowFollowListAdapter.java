/*
 * Binds each FollowItemBean into one row of a followed-users list, showing avatar, nickname,
 * follow status and extra user info. The constructor registers the row, chat and follow-button
 * views for child clicks and builds the two image transformations once, so every row bound in
 * convert reuses the same instances. BaseQuickAdapter calls convert for each visible row and hands
 * it a recycled holder.
 */
package com.allavio.bone.follow.ui.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.bean.FollowItemBean;
import com.allavio.bone.follow.ui.view.FollowView_;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class FollowFollowListAdapter extends BaseQuickAdapter<FollowItemBean, BaseViewHolder> {

    /**
     * Shared by all rows; it is applied before the rounded border in each configTransformations
     * call.
     */
    private final CenterCrop centerCrop;

    /**
     * Corner radius of 12.5dp, converted to pixels once using the density of the Context passed
     * in.
     */
    private final RadiusBorderTransformation transformation;

    public FollowFollowListAdapter(Context context) {
        super(R.layout.follow_follow_list_item_layout);

        // Clicks on these three views go to the adapter's child click listener, not to the row's
        // item click listener.
        addChildClickViewIds(R.id.follow_list_item_layout, R.id.follow_list_item_chatView,
                R.id.follow_list_item_followButton_ed);

        centerCrop = new CenterCrop();

        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5f));
    }

    /**
     * The follow status arrives as a string, so Integer.parseInt throws NumberFormatException when
     * getFollowed() is null or not a number. Transformations are set again on every bind because
     * the holder may come from another row.
     */
    @Override
    protected void convert(BaseViewHolder holder, FollowItemBean follow_list_item_layout) {
        // 圖片
        final EpetImageView epetImageViewPhotoView= holder.getView(R.id.follow_list_item_photo_view);
        // 昵称
        final EpetTextView epetTextViewNickName = holder.getView(R.id.follow_list_item_nick_name);
        // 附加信息
        final UserAdditionalInformationView epeDetailView = holder.getView(R.id.follow_list_item_user_additional_info);
        // 关注按钮
        final FollowView_ followViewFollowButton = holder.getView(R.id.follow_list_item_followButton_ed);

        // 设置圓形頭像
        epetImageViewPhotoView.configTransformations(centerCrop, transformation);

        // bind头像的显示图片
        epetImageViewPhotoView.setImageBean(follow_list_item_layout.getAvatar());

        // bind昵称
        epetTextViewNickName.setText(follow_list_item_layout.getNickName());

        // bind关注状态
        followViewFollowButton.setStatus(Integer.parseInt(follow_list_item_layout.getFollowed()));

        // bind 附加信息
        epeDetailView.bindData(follow_list_item_layout);
    }
}
