/*
 * Feeds system-recommend tag beans into a tag layout through BaseTagAdapter, with each tag showing
 * its text in one registered item layout.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.view.View;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendTagBean;
import com.allavio.widget.tag3.core.BaseTagAdapter;

import java.util.List;

public class CPUserActionAdapter extends BaseTagAdapter<CPSystemRecommendTagBean> {
    public CPUserActionAdapter(Context activity, List<CPSystemRecommendTagBean> list){
        super(list);
        // A single layout is registered under item type 0.
        addItemType(0, R.layout.pet_life_item_cp_system_recommend_action_layout);
    }

    @Override
    public void onBindView(View view, int position, CPSystemRecommendTagBean bean) {
        EpetTextView tagTextView = view.findViewById(R.id.pet_life_cp_system_recommend_action_text);
        // Only the tag text is bound, and nothing else from the bean appears in the view.
        tagTextView.setText(bean.getTagText());
    }
}
