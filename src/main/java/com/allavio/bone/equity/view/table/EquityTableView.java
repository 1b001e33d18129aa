/*
 * A horizontal row of tappable tab cells, each with a layout, a title text and an icon, built
 * inside this LinearLayout when it is constructed. Construction inflates getLayoutRes() into this
 * view. initViews() then finds each cell's views through the fixed id arrays and registers this
 * view as each cell's click listener. A click becomes a fixed index from 0 to 2 and goes to the
 * registered OnTabItemClickListener. setData, bindData and setTitle write titles using the same
 * index.
 */
package com.allavio.bone.equity.view.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.equity.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class EquityTableView extends LinearLayout implements View.OnClickListener {

    /**
     * Parallel arrays indexed 0 to getItemSize() - 1; entry i holds the views found with
     * layoutIds[i], titleIds[i] and iconIds[i].
     */
    protected View[] layoutViews;
    protected EpetTextView[] titleViews;
    protected EpetImageView[] iconViews;
    /**
     * Null until set; onClick ignores taps while it is null.
     */
    protected OnTabItemClickListener onTabItemClickListener;
    /**
     * Index i of all three id arrays belongs to cell i, so getItemSize() must not exceed their
     * length of 3.
     */
    private final int[] layoutIds = {R.id.equity_table_view_item_1_layout,R.id.equity_table_view_item_2_layout,R.id.equity_table_view_item_3_layout};
    private final int[] titleIds = {R.id.equity_table_view_item_1_text,R.id.equity_table_view_item_2_text,R.id.equity_table_view_item_3_text};
    private final int[] iconIds = {R.id.equity_table_view_item_1_icon,R.id.equity_table_view_item_2_icon,R.id.equity_table_view_item_3_icon};

    /**
     * An overriding layout must still contain every id in the three arrays, because initViews
     * looks each of them up.
     */
    protected int getLayoutRes(){
        return R.layout.equity_my_record_tab_layout;
    }

    /**
     * Indices handed to the listener: the first cell reports 0, the second 1 and the third 2.
     */
    public final int indexTradeType = 0;
    public final int indexTradeTime = 1;
    public final int indexTradeStatus = 2;

    public EquityTableView(Context context) {
        super(context);
        initLayout(context);
    }

    public EquityTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EquityTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    private void initLayout(Context context) {
        // attachToRoot true puts the inflated views under this view so findViewById in initViews
        // can reach them. This runs from the constructor, so an overridden getLayoutRes or
        // initViews runs before subclass fields are initialised.
        LayoutInflater.from(context).inflate(getLayoutRes(),this,true);
        initViews(context);
    }

    protected void initViews(Context context){
        layoutViews = new View[getItemSize()];
        titleViews = new EpetTextView[getItemSize()];
        iconViews = new EpetImageView[getItemSize()];
        for (int i = 0; i < getItemSize(); i++) {
            layoutViews[i] = findViewById(layoutIds[i]);
            titleViews[i] = findViewById(titleIds[i]);
            iconViews[i] = findViewById(iconIds[i]);
            // Only the layout cell takes clicks; onClick tells the cells apart by its id.
            layoutViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if(null == onTabItemClickListener){
            return;
        }
        // A view whose id matches none of the three layout ids is ignored.
        if(v.getId() == layoutIds[0]){
            onTabItemClickListener.clickTableView(v,v.getId(),indexTradeType);
        }else if(v.getId() == layoutIds[1]){
            onTabItemClickListener.clickTableView(v,v.getId(),indexTradeTime);
        }else if(v.getId() == layoutIds[2]){
            onTabItemClickListener.clickTableView(v,v.getId(),indexTradeStatus);
        }
    }

    public <T extends ITabItemBean> void setData(T[] data){
        // A null or empty array leaves the titles unchanged, while any other length different from
        // getItemSize() throws.
        if(null == data || data.length == 0){
            return;
        }
        if (data.length != getItemSize()) {
            throw new NullPointerException("Tab Item 数量必须和getItemSize()保持一致！");
        }
        for(int i=0;i<getItemSize();i++){
            bindData(i,data[i]);
        }
    }

    /**
     * Only the title is written here; isSelected is not read. A position outside 0 to
     * getItemSize() - 1, for example 3 with the default size, throws NullPointerException.
     */
    public <T extends ITabItemBean> void bindData(int position,final T data){
        if (position < 0 || position >= getItemSize()) {
            throw new NullPointerException("position 不能超出getItemSize() 或者 不能＜0!");
        }
        titleViews[position].setText(data.getTitle());
    }

    public void setTitle(int position,final String title){
        if (position < 0 || position >= getItemSize()) {
            throw new NullPointerException("position 不能超出getItemSize() 或者 不能＜0!");
        }
        titleViews[position].setText(title);
    }


    /**
     * The default of 3 matches the length of the id arrays.
     */
    protected int getItemSize(){
        return 3;
    }

    public interface OnTabItemClickListener{
        /**
         * id is the clicked cell's layout id and type is its index from 0 to 2.
         */
        void clickTableView(View view,int id,int type);
    }
}
