/*
 * List adapter that puts each match tag string into the title view of its own row.
 */
package com.allavio.pet.life.cp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.pet.life.R;

public class CPMatchDialogTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CPMatchDialogTagAdapter() {
        super(R.layout.pet_life_cp_match_tag_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.pet_life_cp_match_dialog_tag_item_title, item);
    }
}
