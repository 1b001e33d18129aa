/*
 * Lays out a calendar grid of lucky days whose cell size is computed once from screen width and
 * column count. convert hides placeholder items of type 0. For real days it shows the day number,
 * a "+value" luck count, a shared-mark icon and two name badges whose backgrounds depend on
 * whether the mark is shared. It also remembers the row view of today's cell, which
 * getTodaySelfLuckIconView returns to callers.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.luck.LuckyDayBean;
import com.allavio.pet.life.cp.view.LuckDayItemBgView;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

import java.util.List;

public class CPLuckyDaysAdapter extends BaseQuickAdapter<LuckyDayBean, BaseViewHolder> {
    /**
     * Number of grid columns used to compute the cell width.
     */
    public int mGridCount;
    /**
     * The three badge backgrounds are loaded once and set on name views in handledName.
     */
    private final Drawable textBgDrawableNone;
    private final Drawable textBgDrawablePink;
    private final Drawable textBgDrawableYellow;
    private View todaySelfLuckIconView;
    private final ConstraintLayout.LayoutParams params;

    public CPLuckyDaysAdapter(final Context context, @Nullable List<LuckyDayBean> data, int gridCount) {
        super(R.layout.pet_life_cp_lucky_days_item_layout, data);
        this.mGridCount = gridCount;
        textBgDrawableNone = ContextCompat.getDrawable(context, R.drawable.pet_life_cp_lucky_day_item_smile_bg);
        textBgDrawablePink = ContextCompat.getDrawable(context, R.drawable.pet_life_oval_solid_f94b5_border_no);
        textBgDrawableYellow = ContextCompat.getDrawable(context, R.drawable.pet_life_oval_solid_fa800_border_no);

        // Example: 7 columns, 1000px left after the 34dp deduction and 30px per gap: (1000 - 6*30)
        // / 7 = 117.1, so width 117 and height 52*117/55 = 110.
        int screenWidth = DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 34);
        int space = ScreenUtils.dip2px(context, 10);
        int width = (int) CalculationUtils.divide(screenWidth - space * (gridCount - 1), gridCount, 1);
        int height = 52 * width / 55;
        // This LayoutParams instance holds the cell size; each cell's background view gets its own copy.
        params = new ConstraintLayout.LayoutParams(width, height);
    }

    @Override
    protected void convert(BaseViewHolder holder, LuckyDayBean item) {
        final View itemRoot = holder.getView(R.id.pet_life_cp_lucky_day_item_root);
        final LuckDayItemBgView bgDrawableView = holder.getView(R.id.pet_life_cp_lucky_day_item_bg);
        // Every bind sets the background view to the same computed width and height.
        bgDrawableView.setLayoutParams(new ConstraintLayout.LayoutParams(params.width, params.height));
        // Cleared before the type check, so recycling this view for a placeholder also drops the
        // stale reference.
        if (todaySelfLuckIconView == holder.itemView) {
            todaySelfLuckIconView = null;
        }
        // The background status is set before the early return, so placeholder cells get it too.
        bgDrawableView.setStatus(item.hasMark(), DateUtils.isToday(item.getYear(), item.getMonth(), item.getDay()));
        // Type 0 cells are hidden with INVISIBLE, so they still take up their grid slot.
        if (item.getItemType() == 0) {
            itemRoot.setVisibility(View.INVISIBLE);
            return;
        }
        itemRoot.setVisibility(View.VISIBLE);
        final EpetImageView iconView = holder.getView(R.id.pet_life_cp_lucky_day_item_icon);
        final EpetTextView dayNumberView = holder.getView(R.id.pet_life_cp_lucky_day_item_day);
        final EpetTextView luckNumberView = holder.getView(R.id.pet_life_cp_lucky_day_item_num);
        final EpetTextView petName1View = holder.getView(R.id.pet_life_cp_lucky_day_item_name1);
        final EpetTextView petName2View = holder.getView(R.id.pet_life_cp_lucky_day_item_name2);
        final EpetTextView todayIconView = holder.getView(R.id.pet_life_cp_lucky_day_item_today);
        dayNumberView.setSelected(item.hasMark());
        dayNumberView.setText(String.valueOf(item.getDay()));
        // An empty or "0" value shows nothing, and "3" shows "+3".
        if (TextUtils.isEmpty(item.getCpValue()) || "0".equals(item.getCpValue())) {
            luckNumberView.setText("");
        } else {
            luckNumberView.setText(String.format("+%s", item.getCpValue()));
        }
        if (item.isSameMark()) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(item.getSameMarkIcon());
        } else {
            // The drawable is cleared so a recycled view does not keep the previous day's icon.
            iconView.setImageDrawable(null);
            iconView.setVisibility(View.INVISIBLE);
        }

        // Both name badges use the same shared-mark flag for their colour.
        handledName(petName1View, item.getMarkName1(), item.isSameMark());
        handledName(petName2View, item.getMarkName2(), item.isSameMark());

        if (DateUtils.isToday(item.getYear(), item.getMonth(), item.getDay())) {
            todayIconView.setVisibility(View.VISIBLE);
            todayIconView.setSelected(item.hasMark());
            // Keeps the row view of the last bound "today" cell. It is cleared when that view
            // is recycled for another day.
            this.todaySelfLuckIconView = holder.itemView;
        } else {
            todayIconView.setSelected(false);
            todayIconView.setVisibility(View.INVISIBLE);
        }
    }

    private void handledName(@NonNull EpetTextView view, @Nullable String name, boolean isSameMark) {
        if (TextUtils.isEmpty(name)) {
            // An empty name gets the "none" background and blank text; a named badge is yellow
            // when shared and pink otherwise.
            view.setBackground(textBgDrawableNone);
            view.setText("");
        } else {
            view.setText(name);
            if (isSameMark) {
                view.setBackground(textBgDrawableYellow);
            } else {
                view.setBackground(textBgDrawablePink);
            }
        }
    }

    /**
     * Null when no today cell is bound or its view was recycled for another day.
     */
    public View getTodaySelfLuckIconView() {
        return todaySelfLuckIconView;
    }
}
