/*
 * Binds each row of a selectable friend list. A row shows an avatar with centre-crop and a rounded
 * border, a nickname, a subtitle, and a check view whose selected state follows the bean's flag.
 * One instance of each transformation is created per adapter and shared by every row.
 */
package com.allavio.mall.common.widget.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.SelectFriendBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

/**
 * 选取好友弹窗适配器
 */
public class SelectFriendAdapter extends BaseRecyclerAdapter<SelectFriendBean> {

    private CenterCrop mCenterCrop = new CenterCrop();
    /**
     * Built in the constructor because converting the 12.5dp radius to pixels needs a Context.
     */
    private RadiusBorderTransformation mRadiusBorderTransformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_select_friend_item_layout;
    }

    public SelectFriendAdapter(Context context, List<SelectFriendBean> list) {
        super(list);
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5f));
    }

    @Override
    public void bindData(BaseRecyclerAdapter.ViewHolder holder, View view, SelectFriendBean bean, int position) {
        // The click is registered on every bind with the current position, since a recycled row
        // view can be bound to a different position.
        addClickItemViewEvent(view, position);
        EpetImageView imageView = view.findViewById(R.id.select_friend_item_avatar);
        EpetTextView nameView = view.findViewById(R.id.select_friend_item_name);
        EpetTextView subTitleView = view.findViewById(R.id.select_friend_item_subtitle);
        EpetImageView checkView = view.findViewById(R.id.select_friend_item_check);
        imageView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        imageView.setImageBean(bean.getAvatar());
        nameView.setText(bean.getNickName());
        subTitleView.setTextGone(bean.getFriendSubTitle());
        // The check view only mirrors bean.isCheck() when the row is bound, so changing a
        // selection means updating the bean and rebinding that row.
        checkView.setSelected(bean.isCheck());
    }
}
