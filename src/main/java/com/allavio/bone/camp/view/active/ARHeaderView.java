/*
 * Shows up to three reward slots at the top of the ranking. init inflates the layout, finds three
 * ARRewardView children and gives each its place icon by index 0 to 2. bindData then fills as many
 * slots as the reward list has entries, capped at three.
 */
package com.allavio.bone.camp.view.active;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.bone.camp.bean.active.CampActiveRewardBean;
import com.allavio.bone.chat.R;

import java.util.List;

/**
 * 排行榜头部
 */
public class ARHeaderView extends ConstraintLayout {
    /**
     * Three slots, matching the three view ids and the three rank icons that
     * ARRewardView.bindRewardIcon indexes with the same 0 to 2 value.
     */
    private final ARRewardView[] arRewardViews = new ARRewardView[3];

    public ARHeaderView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ARHeaderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ARHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_camp_active_rank_header_view, this, true);
        int[] ids = new int[]{
                R.id.chat_camp_active_rank_header_reward_1,
                R.id.chat_camp_active_rank_header_reward_2,
                R.id.chat_camp_active_rank_header_reward_3
        };
        for (int i = 0; i < 3; i++) {
            arRewardViews[i] = findViewById(ids[i]);
            arRewardViews[i].bindRewardIcon(i);
        }
    }

    public void bindData(CampActiveModel model) {
        if (null == model) {
            return;
        }
        List<CampActiveRewardBean> list = model.getRewardList();
        // A null list counts as empty, so no slot is touched.
        int size = null == list ? 0 : list.size();
        if (0 == size) {
            return;
        }
        // One reward fills slot 0 and two fill slots 0 and 1. Three or more fill all three and
        // ignore the rest, e.g. a five-item list binds items 0, 1 and 2. Slots without new data
        // keep their previous content.
        if (1 == size) {
            arRewardViews[0].bindData(list.get(0));
        } else if (2 == size) {
            arRewardViews[0].bindData(list.get(0));
            arRewardViews[1].bindData(list.get(1));
        } else {
            arRewardViews[0].bindData(list.get(0));
            arRewardViews[1].bindData(list.get(1));
            arRewardViews[2].bindData(list.get(2));
        }
    }
}
