/*
 * Binds month chips for the album. Each chip shows the month name, a "+value" CP change when the
 * month has album data, and text, background and border colors chosen from its state, whether data
 * exists, and whether it is selected. Selection only changes the border; text and background
 * always follow state and data.
 */
package com.allavio.pet.life.cp.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthBean;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class GrowUpMonthAdapter extends BaseMultiItemQuickAdapter<AlbumMonthBean, BaseViewHolder> {
    /**
     * Border colors for each case. The selected border uses the same purple as the active font.
     */
    private final int NOT_ACTIVE_BORDER_COLOR = Color.parseColor("#F3F4F5");
    private final int ACTIVE_BORDER_COLOR = Color.parseColor("#F9EEFF");
    private final int NO_DATA_BORDER_COLOR = Color.parseColor("#D7D7D7");
    private final int SELECT_ITEM_BORDER_COLOR = Color.parseColor("#B85FEA");

    private final int ACTIVE_FONT_COLOR = Color.parseColor("#B85FEA");
    private final int NOT_ACTIVE_FONT_COLOR = Color.parseColor("#999999");
    private final int NO_DATA_FONT_COLOR = Color.parseColor("#999999");

    private final int ACTIVE_BG_COLOR = Color.parseColor("#F9EEFF");
    private final int NOT_ACTIVE_BG_COLOR = Color.parseColor("#F3F4F5");
    private final int NO_DATA_BG_COLOR = Color.parseColor("#ffffff");

    public GrowUpMonthAdapter(){
        addItemType(0, R.layout.pet_life_item_grow_up_album_month_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumMonthBean item) {
        RoundFrameLayout rootView = helper.getView(R.id.rootView);
        View backgroundView = helper.getView(R.id.background_view);
        EpetTextView monthTextView = helper.getView(R.id.month_text);
        EpetTextView changeNumTextView = helper.getView(R.id.change_num);
        monthTextView.setText(item.getMonth());
        AlbumDataBean albumDataBean = item.getData();
        // A month with data shows "+" followed by its CP value, so a value of 30 gives "+30".
        // Without data the label is GONE, which frees its space.
        if (albumDataBean != null) {
            changeNumTextView.setVisibility(View.VISIBLE);
            changeNumTextView.setText(String.format("+%s", albumDataBean.getCpValue()));
        } else {
            changeNumTextView.setVisibility(View.GONE);
        }
        boolean isSelect = item.isCheck();
        // State 0 takes precedence even when data exists. Otherwise missing data picks the no-data
        // colors, and only a non-zero state with data gets the active colors. For example, state 1
        // with data gives purple text on a light purple background.
        if(0 == item.getState()){
            monthTextView.setTextColor(NOT_ACTIVE_FONT_COLOR);
            backgroundView.setBackgroundColor(NOT_ACTIVE_BG_COLOR);
            // In each branch, selection replaces only the border color with the selected purple.
            rootView.setStrokeColor(isSelect ? SELECT_ITEM_BORDER_COLOR : NOT_ACTIVE_BORDER_COLOR);
        }else if(null == item.getData()){
            monthTextView.setTextColor(NO_DATA_FONT_COLOR);
            backgroundView.setBackgroundColor(NO_DATA_BG_COLOR);
            rootView.setStrokeColor(isSelect ? SELECT_ITEM_BORDER_COLOR : NO_DATA_BORDER_COLOR);
        }else{
            monthTextView.setTextColor(ACTIVE_FONT_COLOR);
            backgroundView.setBackgroundColor(ACTIVE_BG_COLOR);
            rootView.setStrokeColor(isSelect ? SELECT_ITEM_BORDER_COLOR : ACTIVE_BORDER_COLOR);
        }
    }
}
