/*
 * Binds one round of a challenge log per row. Each row has a title, a pet attribute line and a
 * beast attribute line, a win or loss icon, and a nested list of the skills the pet triggered,
 * shown with ChallengeEffectAdapter in style 1. The two state icons are loaded once in the
 * constructor and reused on every bind.
 */
package com.allavio.bone.index.island.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.ChallengeLogBean;
import com.allavio.bone.index.island.bean.challenge.ChallengeLogData;
import com.allavio.bone.index.island.bean.challenge.TriggerSkillBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ChallengeLogAdapter extends BaseQuickAdapter<ChallengeLogBean, BaseViewHolder> {

    private final Drawable[] drawables;
    private final Context mContext;

    public ChallengeLogAdapter(Context mContext) {
        super(R.layout.index_item_challenge_log_layout);
        this.mContext = mContext;
        // Index 0 is the success icon and index 1 is the failure icon, as chosen by item.isWin().
        drawables = new Drawable[2];
        drawables[0] = ContextCompat.getDrawable(mContext, R.drawable.index_challenge_result_succeed_icon);
        drawables[1] = ContextCompat.getDrawable(mContext, R.drawable.index_challenge_result_failed_icon);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChallengeLogBean item) {
        final EpetTextView indexView = holder.getView(R.id.challenge_log_index);
        final EpetTextView petAttrValueView = holder.getView(R.id.challenge_log_pet_attr_value);
        final EpetTextView petAttrDesView = holder.getView(R.id.challenge_log_pet_attr_des);
        final EpetTextView breastAttrValueView = holder.getView(R.id.challenge_log_breast_attr_value);
        final EpetTextView breastAttrDesView = holder.getView(R.id.challenge_log_breast_attr_des);
        final EpetImageView stateImageView = holder.getView(R.id.challenge_log_state_image);
        final EpetRecyclerView petAttrUpgradeView = holder.getView(R.id.challenge_log_pet_attr_upgrade);

        // The nested list gets a new vertical layout manager on every bind of a reused row.
        petAttrUpgradeView.setLayoutManager(new LinearLayoutManager(mContext));

        indexView.setText(item.getName());

        // The pet text turns orange when the pet's own data wins and blue when it does not. This
        // is separate from the entry-level isWin used for the icon.
        if (item.getPetData().isWin()) {
            petAttrValueView.setTextColor("#FF7731");
            petAttrDesView.setTextColor("#FF7731");
        } else {
            petAttrValueView.setTextColor("#81B4DE");
            petAttrDesView.setTextColor("#81B4DE");
        }

        bindData(petAttrValueView, petAttrDesView, item.getPetData());

        bindData(breastAttrValueView, breastAttrDesView, item.getBeastData());

        stateImageView.setImageDrawable(item.isWin() ? drawables[0] : drawables[1]);

        //触发的技能
        bindSkillBeans(item.getPetData(), petAttrUpgradeView);
    }

    private void bindData(EpetTextView valueView, EpetTextView desView, ChallengeLogData data) {
        // Uses a full-width colon: attribute "A" with value "5" shows as "A：5".
        valueView.setText(String.format("%s：%s", data.getAttrName(), data.getValue()));
        desView.setText(data.getBuilder().toString());
    }

    private void bindSkillBeans(ChallengeLogData data, RecyclerView recyclerView) {
        // With null data or no skills, the nested adapter is cleared and the list hidden, so a
        // recycled row never keeps the previous row's skills.
        final List<TriggerSkillBean> skillBeans = null == data ? null : data.getSkillBeans();
        if (null == skillBeans || skillBeans.isEmpty()) {
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ChallengeEffectAdapter(mContext, data.getSkillBeans(), 1));
        }
    }
}
