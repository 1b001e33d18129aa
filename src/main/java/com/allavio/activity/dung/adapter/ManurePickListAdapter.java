/*
 * Binds rows listing who picked manure: each row shows a nickname, an avatar, the picked amount,
 * the pick time and a running total. Row clicks are wired through the base adapter on each bind.
 */
package com.allavio.activity.dung.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.rank.ManurePickItemBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class ManurePickListAdapter extends BaseRecyclerAdapter<ManurePickItemBean>{

    /**
     * Created once per adapter and reused by every bound row instead of being allocated on each
     * bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation circleTransformation = new CircleTransformation();


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_manure_pick_list_item_layout;
    }

    public ManurePickListAdapter(List<ManurePickItemBean> list) {
        super(list);
    }


    @Override
    public void bindData(ViewHolder holder, View itemView, ManurePickItemBean object, int position) {
        // Click handling is registered with the current position on every bind, so a recycled view
        // reports the row it now shows.
        super.addClickItemViewEvent(itemView, position);
        TextView nickNameView = itemView.findViewById(R.id.nickNameView);
        TextView pickManureValueView = itemView.findViewById(R.id.pickManureValueView);
        EpetImageView avatarView = itemView.findViewById(R.id.activity_photo);
        // Avatars are center-cropped and then cut to a circle.
        avatarView.configTransformations(centerCrop, circleTransformation);
        TextView pickTimeView = itemView.findViewById(R.id.pickTimeView);
        TextView totalManureValueView = itemView.findViewById(R.id.totalManureValueView);

        nickNameView.setText(object.getNickname());
        avatarView.setImageBean(object.getAvatar());
        pickManureValueView.setText(object.getPickManureText());
        pickTimeView.setText(object.getPickTime());
        // The total is shown after a fixed prefix through String.format.
        totalManureValueView.setText(String.format("共 %s", object.getTotalManureValue()));
    }

}
