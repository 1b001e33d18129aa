/*
 * Shows a single-choice list of welcome texts and tracks which one is selected.
 * mCurrentSelectedPosition mirrors the bean whose check flag is set: bindData recomputes it from
 * the incoming list and selects the first item when none is checked, while onClickItemView moves
 * the check from the old item to the new one and rebinds both rows. convert draws the selected row
 * in yellow and styles unselected rows by their type.
 */
package com.allavio.bone.camp.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.setting.CampWelcomeBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class CampWelcomeAdapter extends BaseQuickAdapter<CampWelcomeBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected.
     */
    private int mCurrentSelectedPosition = -1;
    private final int mRadius;
    private final int mBorderWidth;
    private final int mColorYellow;
    private final int mColorGray;
    private final int mColorBorder;

    public CampWelcomeAdapter() {
        super(R.layout.chat_camp_setting_welcime_item_layout);
        // Radius, border width and colors are resolved once, in pixels, from the application
        // context.
        mRadius = ScreenUtils.dip2px(BaseApplication.getContext(), 10f);
        mBorderWidth = ScreenUtils.dip2px(BaseApplication.getContext(), 0.6f);
        mColorYellow = Color.parseColor("#FFFFD600");
        mColorGray = Color.parseColor("#FFF3F4F5");
        mColorBorder = Color.parseColor("#FFD7D7D7");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CampWelcomeBean campWelcomeBean) {
        EpetTextView textView = baseViewHolder.getView(R.id.chat_camp_setting_welcome_item_title);
        if (campWelcomeBean.isCheck()) {
            textView.setTextColor(Color.parseColor("#FF333333"));
            textView.setBackground(mColorYellow, 0, 0, mRadius);
        } else {
            // Unselected type "1" items get a gray fill; type "2" items get no fill and a thin
            // border of mBorderWidth instead.
            if ("1".equals(campWelcomeBean.getType())) {
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setBackground(mColorGray, 0, 0, mRadius);
            } else if ("2".equals(campWelcomeBean.getType())) {
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setBackground(0, mColorBorder, mBorderWidth, mRadius);
            }
        }
        textView.setText(campWelcomeBean.getContent());
    }

    /**
     * Replaces the data, then scans every item without stopping, so when several are checked the
     * last index is kept; with none checked, item 0 is selected through onClickItemView, which
     * sets its flag and rebinds it.
     */
    public void bindData(List<CampWelcomeBean> list) {
        super.replaceData(list);
        mCurrentSelectedPosition = -1;
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (list.get(i).isCheck()) {
                    mCurrentSelectedPosition = i;
                }
            }
            if (mCurrentSelectedPosition == -1) {
                onClickItemView(0);
            }
        }
    }

    /**
     * Returns null when nothing is selected or the stored index is past the end of the current
     * data.
     */
    public CampWelcomeBean findSelectedData() {
        if (mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < getItemCount()) {
            return getItem(mCurrentSelectedPosition);
        }
        return null;
    }

    public void onClickItemView(int position) {
        int itemCount = super.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Tapping the already selected item changes nothing, so a choice cannot be cleared by
        // tapping it again.
        if (mCurrentSelectedPosition == position) {
            return;
        }
        // Each step is bounds-checked separately, so a position outside the list clears the old
        // selection without marking a new one; e.g. position 7 in a 5-item list stores 7 and
        // findSelectedData then returns null.
        if (mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < itemCount) {
            getItem(mCurrentSelectedPosition).setCheck(false);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
        mCurrentSelectedPosition = position;
        if (mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < itemCount) {
            getItem(mCurrentSelectedPosition).setCheck(true);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
    }
}
