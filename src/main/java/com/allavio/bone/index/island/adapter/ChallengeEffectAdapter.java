/*
 * Shows the skills triggered in a challenge in one of two styles, chosen by type. Type 0 is the
 * result style, and type 1 is the record style that ChallengeLogAdapter uses. The constructor
 * picks the row layout and one background drawable, and every row shares that drawable. Only the
 * text format differs per type.
 */
package com.allavio.bone.index.island.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.TriggerSkillBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class ChallengeEffectAdapter extends BaseQuickAdapter<TriggerSkillBean, BaseViewHolder> {

    /**
     * Indexed by type: 0 selects the result item layout and 1 selects the record skill item
     * layout.
     */
    private static final int[] LAYOUT_RES = {
            R.layout.index_island_challenge_result_item_layout,
            R.layout.index_island_challenge_record_skill_item_layout,
    };

    private final int mType;
    private final Drawable drawable;

    public ChallengeEffectAdapter(Context mContext, List<TriggerSkillBean> data, int type) {
        super(LAYOUT_RES[type], data);
        this.mType = type;
        // Type 0 builds a fill with a 10dp size. Type 1 passes a second colour with sizes of 1dp
        // and 5dp.
        if (type == 0) {
            drawable = DrawableUtils.createDrawable("#FFFEFAE1", ScreenUtils.dip2px(mContext, 10));
        } else if (type == 1) {
            int dp1 = ScreenUtils.dip2px(mContext, 1);
            int dp5 = ScreenUtils.dip2px(mContext, 5);
            drawable = DrawableUtils.createDrawable("#FFFEFAE1", "#FFFFD600", dp1, dp5);
        } else {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, TriggerSkillBean item) {
        holder.getView(R.id.iic_challenge_result_item).setBackground(drawable);
        final EpetTextView textView = holder.getView(R.id.iic_challenge_result_item_text);
        // For skill "A" with value "+5", type 0 shows "A +5" and other types show "A: +5".
        if (mType == 0) {
            textView.setText(String.format("%s %s", item.getSkillName(), item.getValueText()));
        } else {
            textView.setText(String.format("%s: %s", item.getSkillName(), item.getValueText()));
        }
    }
}
