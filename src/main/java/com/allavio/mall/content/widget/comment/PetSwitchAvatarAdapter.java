/*
 * Binds each pet to a switch row. The avatar is centre-cropped and circled, and both circle images
 * show only while the pet is checked. FastCommentView toggles the same two images directly, so a
 * bound row and a toggled row look the same.
 */
package com.allavio.mall.content.widget.comment;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.bean.PetBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetSwitchAvatarAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

    /**
     * One CenterCrop and one CircleTransformation are shared across all rows instead of being made
     * per bind.
     */
    private final CenterCrop mCenterCrop = new CenterCrop();
    private final CircleTransformation mCircleTransformation = new CircleTransformation();

    public PetSwitchAvatarAdapter(Context context) {
        super(R.layout.content_item_fast_comment_switch_pet_avatar_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        final EpetImageView avatar = helper.getView(R.id.check_avatar);
        final EpetImageView avatarNormalCircle = helper.getView(R.id.avatar_circle_normal);

        avatar.configTransformations(mCenterCrop, mCircleTransformation);

        final boolean check = item.isCheck();
        avatar.setImageUrl(item.getAvatar());
        // INVISIBLE rather than GONE keeps the circles' space, so a row's size does not change
        // between checked and unchecked.
        avatarNormalCircle.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.avatar_circle_selected).setVisibility(check ? View.VISIBLE : View.INVISIBLE);
    }
}
