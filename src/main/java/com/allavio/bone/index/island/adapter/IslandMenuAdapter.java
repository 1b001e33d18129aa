/*
 * Binds island menu entries: an icon plus an optional ticker. The ticker cycles through one
 * MixTextView per JSONArray in the item's scroll content. bindData is public and fully resets the
 * flipper on each call, so reused rows never mix old and new lines.
 */
package com.allavio.bone.index.island.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.IslandMenuBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.widget.ZLViewFlipper;

public class IslandMenuAdapter extends BaseQuickAdapter<IslandMenuBean, BaseViewHolder> {

    private final Context context;

    public IslandMenuAdapter(Context mContext) {
        super(R.layout.index_island_menu_item_layout);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, IslandMenuBean item) {
        final EpetImageView iconView = holder.getView(R.id.index_island_menu_item_icon);
        final View rightLineView = holder.getView(R.id.index_island_menu_item_right_line);
        iconView.setImageBean(item.getIcon());
        final View flipperGroupView = holder.getView(R.id.index_island_menu_item_flipper_group);
        final ZLViewFlipper flipperView = holder.getView(R.id.index_island_menu_item_flipper);
        bindData(item.getScrollContent(), flipperView, flipperGroupView);
    }

    /**
     * The flipper is stopped and emptied first, because rows are recycled. A null or empty array
     * hides both the flipper and its group and leaves nothing flipping.
     */
    public void bindData(final JSONArray[] array, final ZLViewFlipper flipper, final View groupView) {
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (array == null || array.length == 0) {
            flipper.setVisibility(View.GONE);
            groupView.setVisibility(View.GONE);
            return;
        }
        groupView.setVisibility(View.VISIBLE);
        flipper.setVisibility(View.VISIBLE);
        // Each line stays for 10000 ms, that is 10 seconds, and then slides up and out while the
        // next one enters from the bottom.
        flipper.setFlipInterval(10000);
        flipper.setAnimation(context, R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);
        for (JSONArray json : array) {
            final MixTextView textView = new MixTextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(8);
            // Opaque white in ARGB form.
            textView.setTextColor(0xFFFFFFFF);
            textView.setText(json);
            // Each line fills the whole flipper in both width and height.
            flipper.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        flipper.startFlipping();
    }
}
