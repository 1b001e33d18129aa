/*
 * Binds one task row: it fills the content text, optional picture, index image and prize strip
 * from a DungBagTaskItemBean, and styles and wires an action button from the bean's state.
 * initViews runs first to look up the child views and register the prize item type, and initData
 * then uses those fields on every bind. The button's click handler either opens an invite dialog
 * or follows the bean's target.
 */
package com.allavio.activity.view;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.DungBagTaskItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.dialog.InviteFriendDialog;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class DungBagTaskItemView extends ZLVerticalListView.ZLVerticalListViewItem<DungBagTaskItemBean>{

    MixTextView contentView;
    EpetImageView imageView;
    EpetImageView indexView;
    View buttonView;
    EpetTextView buttonText;
    AppCompatImageView buttonGouView;
    ZLHorizontalRecyclerView prizeListView;

    public DungBagTaskItemView(int id, int layoutId, int... type) {
        super(id, layoutId, type);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        contentView = holder.getView(R.id.contentView);
        imageView = holder.getView(R.id.imageView);
        indexView = holder.getView(R.id.indexView);
        buttonText = holder.getView(R.id.buttonText);
        buttonView = holder.getView(R.id.buttonView);
        buttonGouView = holder.getView(R.id.buttonGouView);
        prizeListView = holder.getView(R.id.prizeListView);
        // The nested horizontal list needs an item type registered before initData hands it the
        // prize list. Type id 0 maps each prize to a DungBagTaskPrizeItemView.
        prizeListView.addItemType(new DungBagTaskPrizeItemView(0, R.layout.activity_dung_bag_task_prize_item_layout));
    }

    @Override
    protected void initData(DungBagTaskItemBean data) {
        contentView.setText(data.getContent());
        imageView.setImageBean(data.getPic());
        // The picture slot takes space only when a non-null pic with a non-empty URL exists. A
        // missing pic or a blank URL collapses it with GONE.
        if(data.getPic() != null && !TextUtils.isEmpty(data.getPic().getUrl())){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
        indexView.setImageBean(data.getNumber());
        buttonText.setText(data.getButton_text());
        // Only state "1" picks the first background, the gou icon and rotation 0. Any other state,
        // null included, gets the second background and the back icon turned 180 degrees.
        buttonView.setBackgroundResource("1".equals(data.getState()) ? R.drawable.resource_shape_rectangle_solid_d7d7d7_border_no_corner_30dp : R.drawable.resource_shape_rectangle_solid_ffd600_border_no_corner_20);
        // State "2" removes the button from layout entirely, while other states keep it visible.
        buttonView.setVisibility("2".equals(data.getState()) ? View.GONE : View.VISIBLE);
        buttonGouView.setImageResource("1".equals(data.getState()) ? R.drawable.resource_2x_icon_gou_black: R.drawable.resource_2x_icon_back_black);
        buttonGouView.setRotation("1".equals(data.getState()) ? 0 : 180);
        prizeListView.initData(data.getPrizeList());
        // The listener is reassigned on each bind, so a recycled row captures the current bean
        // rather than one from an earlier bind.
        buttonView.setOnClickListener(v -> {
            // A non-empty share object takes precedence over the target. Only when it is null or
            // empty is getTarget() called and followed.
            if(!TextUtils.isEmpty(data.getShareObject())){
                new InviteFriendDialog(v.getContext(), data.getShareObject()).show();
            }else {
                data.getTarget().go(v.getContext());
            }
        });
    }

}
