/*
 * Binds a numbered list of psychic attributes. Each row has a label, a "name：" title, a value and
 * a circular avatar. Locked attributes hide the title and show an overlay layer and a lock icon.
 */
package com.allavio.bone.index.island.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.PsychicAttrBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ManaAttrAdapter extends BaseQuickAdapter<PsychicAttrBean, BaseViewHolder> {

    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation transformation = new CircleTransformation();

    public ManaAttrAdapter() {
        super(R.layout.index_item_mana_attr_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, PsychicAttrBean item) {
        final EpetTextView titleView = holder.getView(R.id.mana_item_title);
        final EpetImageView avatarView = holder.getView(R.id.mana_item_avatar);
        final View layerView = holder.getView(R.id.mana_item_layer);
        final View lockView = holder.getView(R.id.mana_item_lock);

        // The label is the row position plus one, so position 0 shows "1、".
        holder.setText(R.id.mana_item_label, String.format("%s、", holder.getAdapterPosition() + 1));
        holder.setText(R.id.mana_item_title, String.format("%s：", item.getName()));
        holder.setText(R.id.mana_item_text, item.getValue());

        // The avatar is centre-cropped and then made circular, using transformations shared by all
        // rows.
        avatarView.configTransformations(centerCrop, transformation);
        avatarView.setImageBean(item.getAvatar());

        // Both branches set all three views, so a reused row never keeps the lock state of an
        // earlier item.
        if (item.isLocked()) {
            titleView.setVisibility(View.GONE);
            layerView.setVisibility(View.VISIBLE);
            lockView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            layerView.setVisibility(View.GONE);
            lockView.setVisibility(View.GONE);
        }
    }
}
