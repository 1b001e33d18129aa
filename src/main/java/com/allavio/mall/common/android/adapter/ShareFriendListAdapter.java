/*
 * Renders RelationUserBean items as fixed-size avatar tiles with nicknames underneath. Type 0
 * items show the user's avatar in one colour, and any other type shows a shared "more" icon in
 * grey. The size, the image transformations and the "more" drawable are built once in the
 * constructor and reused on every bind.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.RelationUserBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ShareFriendListAdapter extends BaseMultiItemQuickAdapter<RelationUserBean, BaseViewHolder> {

    private final int itemWh;
    private final CenterCrop mCenterCrop;
    private final RadiusBorderTransformation mRadiusBorderTransformation;
    private final Drawable mMoreDrawable;

    public ShareFriendListAdapter(Context context) {
        // Tile side is the screen width minus 120 dp, split across 5 columns; for example, if
        // dip2px turns 120 dp into 360 px on a 1080 px screen, each tile is (1080 - 360) / 5 = 144
        // px.
        itemWh = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 120)) / 5;
        mCenterCrop = new CenterCrop();
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5F));
        mMoreDrawable = ContextCompat.getDrawable(context, R.drawable.common_share_friend_more_icon);
        addItemType(0, R.layout.common_item_share_friend_list_layout);
        // Both types share one layout, and convert tells them apart by item type.
        addItemType(1, R.layout.common_item_share_friend_list_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RelationUserBean item) {
        EpetImageView userAvatar = helper.getView(R.id.user_avatar);
        EpetTextView userNickName = helper.getView(R.id.user_nickname);
        ViewGroup.LayoutParams layoutParams = userAvatar.getLayoutParams();
        layoutParams.width = itemWh;
        layoutParams.height = itemWh;
        // The nickname is kept as wide as the avatar so its text lines up under the tile.
        userNickName.getLayoutParams().width = itemWh;
        userAvatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        userNickName.setText(item.getNickname());
        if (item.getItemType() == 0) {
            userAvatar.setImageBean(item.getAvatar());
            userNickName.setTextColor("#FF586B95");
        } else {
            userAvatar.setImageDrawable(mMoreDrawable);
            userNickName.setTextColor("#FF999999");
        }
    }
}
