/*
 * Binds title cells of the level progress track for any bean type that exposes level text, needed
 * experience, completion and a gravity string. Each cell is sized like the icon cells: full level
 * width for center, half for start and end, at a fixed 25dp height. Both labels switch to the
 * selected state when the level is complete. setViewSize is overridden to write FrameLayout
 * parameters.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.bone.camp.bean.level.ICPLTitleBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class CLPTitleAdapter<T extends ICPLTitleBean> extends BaseRecyclerAdapter<T> {
    /**
     * Full slot width in pixels supplied by the caller; start and end titles use half of it.
     */
    private final int levelWidth;
    private final int titleHeight;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_camp_level_progress_title_item_layout;
    }

    public CLPTitleAdapter(Context context, List<T> list, int levelWidth) {
        super(list);
        this.levelWidth = levelWidth;
        this.titleHeight = ScreenUtils.dip2px(context, 25);
    }

    @Override
    public void bindData(final ViewHolder viewHolder, final View view, final T data, final int position) {
        LinearLayout itemView = view.findViewById(R.id.chat_camp_level_progress_level_title_item);
        LinearLayout titleView = view.findViewById(R.id.chat_camp_level_progress_level_title_gravity);
        EpetTextView tvLevel = view.findViewById(R.id.chat_camp_level_progress_level_title_item_level);
        EpetTextView tvNeedPower = view.findViewById(R.id.chat_camp_level_progress_level_title_item_need);
        // A gravity outside center, start and end leaves the cell's current size and alignment
        // untouched.
        if ("center".equals(data.getGravity())) {
            setViewSize(itemView, levelWidth, titleHeight);
            itemView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
            titleView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        } else if ("start".equals(data.getGravity())) {
            setViewSize(itemView, levelWidth / 2, titleHeight);
            itemView.setGravity(Gravity.START | Gravity.BOTTOM);
            titleView.setGravity(Gravity.START | Gravity.BOTTOM);
        } else if ("end".equals(data.getGravity())) {
            setViewSize(itemView, levelWidth / 2, titleHeight);
            itemView.setGravity(Gravity.END | Gravity.BOTTOM);
            titleView.setGravity(Gravity.END | Gravity.BOTTOM);
        }
        // Both labels follow completion through their selected state, so state-based styling
        // changes on both together.
        tvLevel.setSelected(data.isComplete());
        tvNeedPower.setSelected(data.isComplete());
        tvLevel.setText(data.getLevel());
        // Needed experience is wrapped in parentheses, so 200 becomes (200); null or empty clears
        // the label so a recycled cell shows no stale value.
        if (!TextUtils.isEmpty(data.getNeedExp())) {
            tvNeedPower.setText(String.format("(%s)", data.getNeedExp()));
        } else {
            tvNeedPower.setText("");
        }
    }

    @Override
    protected void setViewSize(View view, int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }
}
