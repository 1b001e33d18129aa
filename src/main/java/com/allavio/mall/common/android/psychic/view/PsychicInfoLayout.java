/*
 * Builds an info panel from a ProgressView for growth progress, an attribute list, and a skill
 * list inside a group that is hidden when there are no skills. bindData fills the progress and the
 * attribute list together, and bindSkillData is called on its own. Each bind creates a new
 * adapter, and bindListData also replaces the layout manager. Binding again therefore rebuilds the
 * lists rather than updating them in place.
 */
package com.allavio.mall.common.android.psychic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.psychic.adapter.AttrSkillAdapter;
import com.allavio.mall.common.android.psychic.adapter.PsychicMessageAdapter;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.android.psychic.bean.HomeWxBean;
import com.allavio.mall.common.android.psychic.bean.UpgradeSkillBean;

import java.util.List;

public class PsychicInfoLayout extends FrameLayout {
    private RecyclerView skillRecyclerView;
    private ProgressView soulProgressBar;
    private RecyclerView recyclerView;
    private View mSkillGroupView;

    public PsychicInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public PsychicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PsychicInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_psychic_view_psychic_info_layout, this, true);
        soulProgressBar = findViewById(R.id.common_psychic_info_progress);
        recyclerView = findViewById(R.id.common_psychic_info_list);
        mSkillGroupView = findViewById(R.id.common_psychic_info_skill_group);
        skillRecyclerView = findViewById(R.id.common_psychic_info_skill_list);
        // The skill list's layout manager is set once here, while the attribute list's is chosen
        // on every bind.
        skillRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * isGird picks grid or list layout, and a null progress bean is ignored by ProgressView.
     */
    public void bindData(CharmProgressBean charmProgressBean, List<HomeWxBean> charmList, boolean isGird) {
        soulProgressBar.bindData(charmProgressBean);
        bindListData(isGird, charmList);
    }

    public void bindSkillData(List<UpgradeSkillBean> skillList) {
        // Null and empty lists are handled alike: the adapter is detached and the group is set to
        // GONE so it takes no space.
        if (skillList == null || skillList.isEmpty()) {
            skillRecyclerView.setAdapter(null);
            mSkillGroupView.setVisibility(GONE);
        } else {
            mSkillGroupView.setVisibility(VISIBLE);
            skillRecyclerView.setAdapter(new AttrSkillAdapter(skillList));
        }
    }

    private void bindListData(boolean isGird, List<HomeWxBean> charmList) {
        if (isGird) {
            // The grid uses three columns; for example, seven attributes fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(new PsychicMessageAdapter(charmList));
    }
}
