/*
 * Binds each PropListBean to one fixed-height cell, showing the prop image, count, tip, new-count
 * badge, corner icon and, for the user's own props, a wear bar and damage marker read from the
 * bean's "old_degrees" attribute. Cells whose bean has no propId are drawn blank and unselected.
 * Selection is a single position kept in currentSelectedPosition; onClickItem moves the bean check
 * flags and asks for rebinds, and convert turns those flags into the cell's selected state.
 * findSelected and findSelectedData read the position back, checking it against the current item
 * count first.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.support.PropSizeHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.NoTopBottomSpaceTextView;
import com.allavio.widget.progress.VerticalProgressBar;

import java.util.List;

/**
 * <pre>
 *      desc  : 道具对应的适配器
 * </pre>
 */
public class PropListAdapter extends BaseQuickAdapter<PropListBean, BaseViewHolder> {

    public PropListAdapter() {
        super(R.layout.common_prop_list_item_layout_news);
    }

    public PropListAdapter(List<PropListBean> data) {
        super(R.layout.common_prop_list_item_layout_news, data);
    }

    /**
     * -1 means nothing is selected. Nothing here resets it when the data changes, which is why
     * both find methods check it against the current item count.
     */
    private int currentSelectedPosition = -1;
    /**
     * Computed once per adapter from the application context; convert forces every cell to this
     * height whatever the layout XML says.
     */
    private final int itemHeight = PropSizeHelper.getItemHeight(BaseApplication.getContext());

    @Override
    protected void convert(BaseViewHolder helper, PropListBean item) {
        FrameLayout layout = helper.getView(R.id.common_package_list_item_layout);
        // Done on every bind, so recycled holders also end up at the shared height.
        layout.getLayoutParams().height = itemHeight;

        EpetImageView iconView = helper.getView(R.id.common_package_list_item_icon);
        EpetImageView imageView = helper.getView(R.id.common_package_list_item_image);
        EpetTextView numberView = helper.getView(R.id.common_package_list_item_number);
        EpetTextView tipView = helper.getView(R.id.common_package_list_item_tip);
        NoTopBottomSpaceTextView newNumView = helper.getView(R.id.common_package_list_item_new_num);
        VerticalProgressBar progressBar = helper.getView(R.id.common_package_list_item_progress);
        View damageBgView = helper.getView(R.id.common_package_list_item_damage_bg);
        View damageView = helper.getView(R.id.common_package_list_item_damage_group);
        AppCompatImageView damageIconView = helper.getView(R.id.common_package_list_item_damage_icon);

        // hasNewTip is false for a null, empty or "0" new_add_num, so the badge hides in all three
        // cases.
        if (item.hasNewTip()) {
            newNumView.setVisibility(View.VISIBLE);
            newNumView.setText(item.getNewAddNum());
        } else {
            newNumView.setVisibility(View.GONE);
        }

        ImageBean topIcon = item.getTopIcon();
        // The drawable is cleared explicitly so a recycled cell does not keep the previous item's
        // corner icon.
        if (topIcon == null || topIcon.isEmpty()) {
            iconView.setImageDrawable(null);
        } else {
            iconView.setImageBean(topIcon);
        }

        // hasProp only tests for a non-empty propId; beans parsed from empty JSON get propId ""
        // and take the else branch as blank slots.
        if (item.hasProp()) {
            // The highlight follows the bean's check flag, which onClickItem keeps in step with
            // currentSelectedPosition.
            layout.setSelected(item.isCheck());
            imageView.setImageBean(item.getPropIcon());
            tipView.setText(item.getTip());
            // A count of 1 (or the -1 given to empty slots) shows no text; a count of 5 shows "5".
            numberView.setText(item.getPropNum() >= 2 ? String.valueOf(item.getPropNum()) : "");
            handledDegrees(item.isSelf(), item.getPropAttr(), progressBar, damageBgView, damageView, damageIconView);
        } else {
            // Every view the has-prop branch sets is reset here, so a recycled cell shows nothing
            // from its previous item.
            layout.setSelected(false);

            imageView.setImageBean(null);

            numberView.setText("");
            tipView.setText("");

            showDamage(false, damageBgView, damageView, damageIconView);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The wear display appears only for the user's own props whose propAttr has "old_degrees";
     * every other case hides the bar and all damage views. The three varargs views (background,
     * group, icon) are always shown or hidden together. The value is treated as a fraction: 0.25
     * gives 25, the first colour band and progress 75; 0.5 gives 50, the second band and progress
     * 50; 1.0 gives 100, the third band, progress 0 and the damage views shown.
     */
    private void handledDegrees(boolean isSelf, JSONObject propAttr, VerticalProgressBar progressBar, View... damageView) {
        if (!isSelf) {
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageView);
            return;
        }

        if (propAttr == null || propAttr.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageView);
            return;
        }

        if (!propAttr.containsKey("old_degrees")) {
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageView);
            return;
        }

        // The cast truncates toward zero, so damage is shown only when the scaled value reaches
        // exactly 100 or more than that does not occur.
        int degrees = (int) (propAttr.getFloatValue("old_degrees") * 100);
        showDamage(degrees == 100, damageView);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgressBgColor(Color.parseColor(getProgressColor(degrees)), false);
        progressBar.setProgress(100 - degrees);
    }

    /**
     * Three bands: under 50, 50 to 79, and 80 or more, which also covers values above 100.
     */
    private String getProgressColor(int degress) {
        if (degress < 50) {
            return "#b0f170";
        }
        if (degress < 80) {
            return "#ffa800";
        }
        return "#ff5757";
    }

    /**
     * The same visibility is applied to each view passed in.
     */
    private void showDamage(boolean show, View... damageView) {
        for (View view : damageView) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clicking the selected position again keeps it checked rather than toggling it off. Clicking
     * another position unchecks and rebinds the old one, then checks and rebinds the new one; for
     * example, with 2 selected, clicking 5 rebinds both 2 and 5. A negative position clears the
     * selection. A non-negative position is expected to lie within the current data.
     */
    public void onClickItem(int position) {
        if (currentSelectedPosition == position) {
            if (currentSelectedPosition >= 0) {
                getItem(currentSelectedPosition).setCheck(true);
                super.notifyItemChanged(currentSelectedPosition);
            }
        } else {
            if (currentSelectedPosition >= 0) {
                getItem(currentSelectedPosition).setCheck(false);
                super.notifyItemChanged(currentSelectedPosition);
            }

            currentSelectedPosition = position;
            if (currentSelectedPosition >= 0) {
                getItem(currentSelectedPosition).setCheck(true);
                super.notifyItemChanged(currentSelectedPosition);
            }
        }
    }

    /**
     * Returns -1 when the list is empty or the stored position is negative or no longer in range.
     */
    public final int findSelected() {
        int size = super.getItemCount();
        if (size == 0) {
            return -1;
        }
        if (currentSelectedPosition < 0 || currentSelectedPosition >= size) {
            return -1;
        }
        return currentSelectedPosition;
    }

    /**
     * Applies the same range checks as findSelected, returning null instead of -1.
     */
    public PropListBean findSelectedData() {
        int size = super.getItemCount();
        if (size == 0) {
            return null;
        }
        if (currentSelectedPosition < 0 || currentSelectedPosition >= size) {
            return null;
        }
        return super.getItem(currentSelectedPosition);
    }
}
