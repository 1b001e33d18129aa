/*
 * Binds a circle-share card: apply casts the bean to CircleBean and fills the title, the member's
 * avatar and nickname, the time, the description, the target text and a horizontal strip of
 * pictures. The activity and the avatar transformation are fields created once per operation and
 * reused on every bind.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ShareCircleImageAdapter;
import com.allavio.bone.chat.mvp.bean.CircleBean;
import com.allavio.bone.chat.mvp.bean.MemberBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class TemplateCircleOperation extends BaseAdapterItemOperation {
    /**
     * Read when the operation is constructed, so every bind uses the activity that was current
     * then, not the one current at bind time.
     */
    private final Activity activity = AppManager.newInstance().currentActivity();
    /**
     * A corner radius of 7.5 dp, converted to pixels for that activity and shared by every avatar
     * this operation binds.
     */
    private final RadiusBorderTransformation mCircleAvatarRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(activity, 7.5f));

    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        final CircleBean item = (CircleBean) bean;
        EpetTextView mTitleTextView = helper.getView(R.id.title);

        EpetImageView mAvatarImageView = helper.getView(R.id.avatar);
        EpetTextView mNicknameTextView = helper.getView(R.id.nickname);
        EpetTextView mTimeTextView = helper.getView(R.id.time);
        EpetTextView mDescTextView = helper.getView(R.id.content_text);
        EpetTextView mTargetTextView = helper.getView(R.id.detail_btn);
        EpetRecyclerView mPicRV = helper.getView(R.id.content_image_list);
        mAvatarImageView.configTransformations(centerCrop, mCircleAvatarRadiusBorderTransformation);
        // A new layout manager and picture adapter are made on each bind, so a recycled row keeps
        // none of the previous item's pictures.
        mPicRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ShareCircleImageAdapter picAdapter = new ShareCircleImageAdapter(activity);
        mPicRV.setAdapter(picAdapter);
        picAdapter.replaceData(item.getPics());

        mTitleTextView.setText(item.getTitle());
        // The member is used without a null check, so a circle item needs one.
        MemberBean member = item.getMember();
        mAvatarImageView.setImageUrl(member.getAvatar());
        mNicknameTextView.setText(member.getNickname());
        mTimeTextView.setText(item.getTime());
        mDescTextView.setTextGone(item.getContent());

        mTargetTextView.setText(item.getTargetText());
    }
}
