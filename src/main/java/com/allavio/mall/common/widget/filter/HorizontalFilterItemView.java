/*
 * Renders one tab of a horizontal filter bar as text plus an arrow, toggling a selected state and
 * rotating the arrow on each tap. bindData fills text and icon from an IFilterItemBean and sizes
 * the tab either by equal weight or by wrap-content with margins. Taps report the new selected
 * state and the view's tag to a FilterItemViewClickListener before the arrow animates.
 * switchCloseStatus lets a parent force the closed state when its dialog goes away.
 */
package com.allavio.mall.common.widget.filter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.filter.bean.FilterBean;
import com.allavio.mall.common.widget.filter.bean.IFilterItemBean;
import com.allavio.mall.common.widget.filter.listener.FilterItemViewClickListener;

/**
 * 水平排列的筛选item界面
 */
public class HorizontalFilterItemView extends LinearLayout{
    private EpetTextView mFilterText;
    private EpetImageView mFilterArrow;

    private FilterItemViewClickListener mFilterViewClickListener;

    public HorizontalFilterItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HorizontalFilterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalFilterItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setGravity(Gravity.CENTER);
        super.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.common_view_horizontal_filter_item, this, true);
        mFilterText = findViewById(R.id.filter_menu_text);
        mFilterArrow = findViewById(R.id.filter_menu_arrow);
        initEvent();
    }

    private void initEvent(){
        setOnClickListener(this::clickEvent);
    }

    public <F extends IFilterItemBean> void bindData(F filter){
        setFilterText(filter.getFilterText());
        int iconRes = filter.getFilterIcon();
        // An icon resource of 0 means none, so the arrow drawable from the layout is kept.
        if(iconRes != 0){
            mFilterArrow.setDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        }
        int[] margins = filter.getMargins();
        LayoutParams layoutParams;
        // Anything other than exactly four margins makes the tab share the bar equally (width 0,
        // weight 1), so three such tabs each take a third. Four values are applied as left, top,
        // right, bottom around a wrap-content tab.
        if(margins == null || margins.length != 4){
            layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
        }else{
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        setLayoutParams(layoutParams);
    }

    public void setFilterText(String filterText){
        mFilterText.setTextGone(filterText);
    }

    private void clickEvent(View view){
        // The listener gets the state the view is about to take, true when opening. It is called
        // before selection changes, so during that call the view still reports its old state.
        boolean isSelected = view.isSelected();
        if(mFilterViewClickListener != null){
            mFilterViewClickListener.onClickFilter(!isSelected, (FilterBean) view.getTag());
        }
        final ObjectAnimator arrowAnimator = EpetAnimator.rotateX(
                mFilterArrow,
                !isSelected ? 0 : 180,
                isSelected ? 360 : 180,
                200,
                0);
        arrowAnimator.start();
        view.setSelected(!isSelected);
    }

    public void switchCloseStatus(){
        // Same closing rotation as a second tap, but run unconditionally and without notifying the
        // listener.
        final ObjectAnimator arrowAnimator = EpetAnimator.rotateX(mFilterArrow, 180, 360, 200, 0);
        arrowAnimator.start();
        super.setSelected(false);
    }

    public void setFilterViewClickListener(FilterItemViewClickListener listener){
        mFilterViewClickListener = listener;
    }


}
