/*
 * Binds a list of UpgradeSkillBean to rows that share a single layout. Each row puts the bean's
 * value text into an EpetTextView through setTextGone and its add text into a second view.
 */
package com.allavio.mall.common.android.psychic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.psychic.bean.UpgradeSkillBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class AttrSkillAdapter extends BaseQuickAdapter<UpgradeSkillBean, BaseViewHolder> {

    public AttrSkillAdapter(List<UpgradeSkillBean> data) {
        super(R.layout.common_psychic_skill_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeSkillBean item) {
        EpetTextView skillText = helper.getView(R.id.common_psychic_skill_item_name);
        skillText.setTextGone(item.getValueText());
        helper.setText(R.id.common_psychic_skill_item_add_text,item.getAddText());
    }
}
