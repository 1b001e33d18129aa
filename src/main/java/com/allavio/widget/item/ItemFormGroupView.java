/*
 * Builds a vertical, scrollable form from a list of ItemFormViewBean rows and passes row clicks to
 * one group-level listener. setItemList clears the group, adds a ScrollView holding a vertical
 * LinearLayout, and appends one ItemFormView per bean through addItemView, which applies the
 * divider style read from XML in initView. Two lists keep the created views and their beans in the
 * same order, so an index given to getItemView matches the position reported to the listener.
 * updateAllItems asks every row to re-read its bean, which is how bean changes made after
 * setItemList reach the screen.
 */
package com.allavio.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.allavio.widget.R;

import java.util.ArrayList;
import java.util.List;

public class ItemFormGroupView extends LinearLayout {
    /**
     * Row views in list order; index i is the row built from the i-th bean of the last setItemList
     * call.
     */
    private List<ItemFormView> itemFormViewList;
    private List<ItemFormViewBean> itemFormViewBeanList;
    /**
     * One listener for the whole group; null means row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 分割View的高度
     */
    private int dividerHeight = 10;

    /**
     * 分割View的颜色
     */
    private int dividerColor = Color.parseColor("#E5E5E5");

    public ItemFormGroupView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ItemFormGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ItemFormGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With null attrs, as from the code-only constructor, the array holds no values, so both
        // reads below fall back to the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemFormGroupView);

        // getDimension gives the XML dimension in pixels as a float; the cast truncates it, so
        // 10.5px becomes 10.
        dividerHeight = (int) typedArray.getDimension(R.styleable.ItemFormGroupView_item_divider_height, dividerHeight);
        dividerColor = typedArray.getColor(R.styleable.ItemFormGroupView_item_divider_color, dividerColor);

        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // 排除直接通过代码写进来的View
        removeAllViews();
        // Both lists are created here and are only cleared afterwards, so later methods use them
        // without null checks.
        itemFormViewList = new ArrayList<>();
        itemFormViewBeanList = new ArrayList<>();
    }

    public void setItemList(List<ItemFormViewBean> list) {
        // 排除直接通过代码写进来的View
        removeAllViews();
        // Clearing the lists along with the views keeps views and beans in step; a null or empty
        // list therefore leaves an empty group.
        itemFormViewList.clear();
        itemFormViewBeanList.clear();
        if (list != null && !list.isEmpty()) {
            // 添加一个ScrollView
            ScrollView mScrollView = new ScrollView(getContext());
            // The ScrollView fills the group so that rows taller than the group can be scrolled.
            mScrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView);
            LinearLayout mLinearLayout = new LinearLayout(getContext());
            mLinearLayout.setOrientation(VERTICAL);
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mScrollView.addView(mLinearLayout);
            // One params object is shared by every row: full width, as tall as its content.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                itemFormViewBeanList.add(list.get(i));
                // isLastIndex is true only for the final bean, so only that row hides its bottom
                // line.
                addItemView(mLinearLayout, list.get(i), layoutParams, i, i == size - 1);
            }
        }
    }

    /**
     * Creates one row: applies the group's divider color and height, binds the bean, then hooks
     * the click to report position, the row's index in this setItemList call.
     */
    private void addItemView(LinearLayout mLinearLayout, ItemFormViewBean itemFormViewBean, LayoutParams layoutParams, int position, boolean isLastIndex) {
        ItemFormView itemFormView = new ItemFormView(getContext());
        itemFormView.setDividerColor(dividerColor);
        itemFormView.setDividerHeight(dividerHeight);
        itemFormView.initItemView(itemFormViewBean, isLastIndex);
        itemFormView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group listener is looked up at click time, so one set after setItemList
                // still receives clicks.
                setOnItemClick((ItemFormView) v, position);
            }
        });
        itemFormViewList.add(itemFormView);
        mLinearLayout.addView(itemFormView, layoutParams);
    }

    public ItemFormView getItemView(int index) {
        if (itemFormViewList != null && !itemFormViewList.isEmpty()) {
            // A negative or too large index, or an empty group, gives null instead of an
            // exception.
            if (index <= itemFormViewList.size() - 1 && index >= 0) {
                return itemFormViewList.get(index);
            }
        }
        return null;
    }

    public void updateAllItems() {
        // Each row re-reads the bean it holds by reference, so setter calls on those beans after
        // setItemList show up here.
        for (int i = 0; i < itemFormViewList.size(); i++) {
            itemFormViewList.get(i).update();
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void setOnItemClick(ItemFormView itemFormView, int position) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(itemFormView, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemFormView itemFormView, int position);
    }
}
