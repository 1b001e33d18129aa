/*
 * Binds each ChooseFriendBean to a row of a friend-picker list. Each row shows a center-cropped,
 * rounded avatar, the nickname, a subtitle and a check icon whose selected state comes from the
 * bean. Row clicks go to the base adapter's item-click handling by position.
 */
package com.allavio.bone.publish.ui.widget.dialog.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.bean.ChooseFriendBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ChooseFriendAdapter extends BaseRecyclerAdapter<ChooseFriendBean> {

    /**
     * Created once and reused on every bind, so binding a row does not allocate new
     * transformations.
     */
    private final CenterCrop mCenterCrop = new CenterCrop();
    private final RadiusBorderTransformation mRadiusBorderTransformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.publish_item_dialog_choose_friend_layout;
    }

    public ChooseFriendAdapter(Context context, List<ChooseFriendBean> list) {
        super(list);
        // The 12.5 dp corner radius is converted to pixels for this screen once, so the rounding
        // scales with screen density.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5f));
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, ChooseFriendBean itemData, int position) {
        // Registers the whole row with the base adapter, so a tap anywhere on it is reported with
        // this position.
        super.addClickItemViewEvent(itemView,position);
        final EpetImageView avatar = itemView.findViewById(R.id.dialog_choose_friend_item_avatar);
        final EpetTextView name = itemView.findViewById(R.id.dialog_choose_friend_item_name);
        final EpetTextView subtitle = itemView.findViewById(R.id.dialog_choose_friend_item_subtitle);
        final EpetImageView check = itemView.findViewById(R.id.dialog_choose_friend_item_check);

        avatar.configTransformations(mCenterCrop,mRadiusBorderTransformation);
        avatar.setImageBean(itemData.getAvatar());
        name.setText(itemData.getNickName());
        // The subtitle is the pet sub-type name, or an empty string when the bean has none (see
        // getFriendSubTitle).
        subtitle.setTextGone(itemData.getFriendSubTitle());
        // The check icon follows the bean's isCheck flag, so changing the flag and rebinding the
        // row updates the icon.
        check.setSelected(itemData.isCheck());
    }
}
