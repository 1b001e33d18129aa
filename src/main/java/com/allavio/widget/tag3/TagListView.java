/*
 * Lays out tag views made by a BaseTagAdapter in rows that wrap, with each row aligned to the
 * start, the end or the center, and with optional forced line breaks for single items. setAdapter
 * inflates and binds one view per data item, tags it with an ItemViewTag and records which
 * positions must begin a new row. onMeasure measures the children, counts rows through getRealLine
 * and sizes itself from that count or from mMaxLines. onLayout then computes each child's left and
 * top into mViewPos before placing them. Clicks and long clicks on any child pass through shared
 * listeners that hand the child's ItemViewTag to the outside callbacks.
 */
package com.allavio.widget.tag3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.widget.R;
import com.allavio.widget.tag3.core.BaseTagAdapter;
import com.allavio.widget.tag3.core.ItemViewTag;
import com.allavio.widget.tag3.interfase.ITagBean;
import com.allavio.widget.tag3.interfase.OnTagItemClickListener;
import com.allavio.widget.tag3.interfase.OnTagItemLongClickListener;
import com.allavio.widget.tag3.interfase.OnTagsMeasureEvent;
import com.allavio.widget.util.ScreenUtils;

import java.util.HashMap;

/**
 * B is the bean type shared with the adapter passed to setAdapter, so each item's data can be
 * stored on its view tag.
 */
public class TagListView<B extends ITagBean> extends ViewGroup {
    /**
     * 当前标签在列表中的位置
     */
    private int mPositionInList = 0;
    /**
     * 垂直方向的间隔
     */
    private int mVerticalInterval = 5;
    /**
     * 水平方向的间隔
     */
    private int mHorizontalInterval = 5;
    /**
     * 最大行数
     */
    private int mMaxLines = 0;
    /**
     * 布局对齐方式
     */
    private int mGravity = Gravity.START;


    private RectF mRectF;
    private Paint mPaint;
    /**
     * Flat array of child positions filled by onLayout: entry 2j is the left edge and entry 2j+1
     * the top edge of child j, so its length is twice the child count.
     */
    private int[] mViewPos;
    /**
     * Row height used for every row: getRealLine sets it to the smallest measured height among the
     * children, and onLayout gives each child exactly this height.
     */
    private int mChildHeight;
    /**
     * 是否有回调过测量监听器
     */
    private boolean isCallbackMeasureListener = false;

    /**
     * 子View个数
     */
    private int childCount = 0;
    /**
     * 计算得到的实际行数
     */
    private int realLines = 0;
    /**
     * 宽度大小
     */
    private int widthSpecSize;
    /**
     * 高度大小
     */
    private int heightSpecSize;
    /**
     * 高度Mode
     */
    private int heightSpecMode;
    /**
     * 测量完成事件回调
     */
    private OnTagsMeasureEvent mOnTagMeasureListener;

    //点击事件回调
    private OnTagItemClickListener onTagItemClickListener;

    //长按事件回调
    private OnTagItemLongClickListener tagItemLongClickListener;
    /**
     * 记录需要强制换行的标签位置
     */
    private HashMap<Integer,Boolean> mIsAutoLinefeedMap;
    /**
     * 本地的布局加载器
     */
    private LayoutInflater layoutInflater;

    /**
     * 点击事件的辅助监听器
     */
    private final OnClickListener onClickItemTagListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only views tagged by addTag carry an ItemViewTag; any other tag, or a missing
            // callback, makes the click a no-op.
            Object tag = view.getTag();
            if(tag instanceof ItemViewTag && onTagItemClickListener !=null){
                onTagItemClickListener.onClickTagView((ItemViewTag) tag);
            }
        }
    };
    /**
     * 长按事件的辅助监听器
     */
    private final OnLongClickListener onLongClickItemTagListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Object tag = view.getTag();
            if(tag instanceof ItemViewTag && tagItemLongClickListener !=null){
                // The callback's result decides whether the long click is consumed; returning
                // false below leaves it unhandled.
                return tagItemLongClickListener.onLongClickTagView((ItemViewTag) tag);
            }
            return false;
        }
    };

    /**
     * 绑定此标签在列表中的位置
     * @param mPositionInList 位置值
     */
    public void setPosition(int mPositionInList){
        // Used as the parent id and id prefix for tags created afterwards, and reported to the
        // measure listener, so it should be set before setAdapter.
        this.mPositionInList = mPositionInList;
    }

    /**
     * 绑定长按事件的监听器
     * @param tagItemLongClickListener 长按事件监听器
     */
    public void setOnTagLongClickListener(OnTagItemLongClickListener tagItemLongClickListener){
        this.tagItemLongClickListener = tagItemLongClickListener;
    }

    /**
     * 绑定点击监听器
     * @param onTagItemClickListener 点击事件监听器
     */
    public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener){
        this.onTagItemClickListener = onTagItemClickListener;
    }

    /**
     * 绑定列表测量完成的监听器
     * @param onTagMeasureListener 监听器
     */
    public void setOnTagMeasureListener(OnTagsMeasureEvent onTagMeasureListener){
        this.mOnTagMeasureListener = onTagMeasureListener;
    }

    /**
     * 设置最大行数
     * @param mMaxLines 行数
     */
    public void setMaxLines(int mMaxLines){
        // A value of zero or less lets the height follow the computed row count; requestLayout
        // makes the new limit take effect in the next measure pass.
        this.mMaxLines = mMaxLines;
        requestLayout();
        postInvalidate();
    }

    /**
     * 绑定适配器
     * @param adapter 指定类型的适配器
     */
    public void setAdapter(BaseTagAdapter<B> adapter){
        // Every call rebuilds all child views from scratch, which is how the adapter's addData and
        // removeData refresh the list.
        removeAllTags();
        if(adapter==null || adapter.getItemCount()==0) return ;
        int size = adapter.getItemCount();
        // addTag records the forced-break positions again for each item, so entries from an
        // earlier data set are dropped first.
        mIsAutoLinefeedMap.clear();
        for (int i=0; i<size; i++){
            // The adapter picks the layout by item type and binds the data; the view is inflated
            // against this parent without being attached to it.
            View view = adapter.onCreateItemView(layoutInflater, adapter.getLayoutRes(i),this, adapter.getData(i), i);
            addTag(i, adapter.getData(i),view);
        }

        postInvalidate();
    }

    /**
     * 添加一个Tag标签
     * @param position 位置值
     * @param bean 关联的数据
     * @param view 显示的View
     */
    private void addTag(int position, B bean, View view) {
        ItemViewTag itemViewTag = new ItemViewTag(position);
        itemViewTag.setParentId(String.valueOf(mPositionInList));
        // The id joins the list position and the item position, for example list 2 and item 5 give
        // 2_5, so tags from several lists can be told apart.
        itemViewTag.setId(String.format("%s_%s", mPositionInList,position));
        itemViewTag.setData(bean);
        view.setTag(itemViewTag);
        view.setOnClickListener(onClickItemTagListener);
        view.setOnLongClickListener(onLongClickItemTagListener);
        // Children are added in position order, so child index equals data position, which
        // getRealLine and onLayout rely on when they look up forced breaks by index.
        this.addView(view, position);
        // Only items that ask for a break get an entry; the map is read with containsKey, so the
        // stored value itself is never consulted.
        if(bean.isAutoLinefeed()){
            mIsAutoLinefeedMap.put(position, itemViewTag.data.isAutoLinefeed());
        }
    }

    /**
     * 删除所有子标签
     */
    public void removeAllTags(){
        removeAllViews();
        postInvalidate();
    }

    public TagListView(Context context){
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 设置默认值
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagListView,defStyleAttr, 0);
        // Dimension attributes are read in pixels; the defaults of 5 are treated as dp and
        // converted with the screen density.
        mVerticalInterval = (int) typedArray.getDimension(R.styleable.TagListView_tag_list_vertical_padding, ScreenUtils.dip2px(context, mVerticalInterval));
        mHorizontalInterval = (int)typedArray.getDimension(R.styleable.TagListView_tag_list_horizontal_padding, ScreenUtils.dip2px(context, mHorizontalInterval));
        mGravity = typedArray.getInt(R.styleable.TagListView_tag_list_gravity, mGravity);
        mMaxLines = typedArray.getInt(R.styleable.TagListView_tag_list_max_lines, mMaxLines);
        // The map must exist before any setAdapter call, since addTag and the measure and layout
        // passes read it.
        mIsAutoLinefeedMap = new HashMap<>();
        typedArray.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        layoutInflater = LayoutInflater.from(context);
        //画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //矩形
        mRectF = new RectF();
        //ViewGroup需要进行这样的配置
        setWillNotDraw(false);
    }

    /**
     * 计算出当前显示的实际行数
     * @return 当前显示的行数
     */
    private int getRealLine(){
        // Simulates start-aligned wrapping: each child counts its width plus one interval, and a
        // row breaks when the total minus the trailing interval exceeds the inner width. For
        // example, with inner width 200, interval 10 and children 90, 90 and 90, the running sums
        // are 100, 200 and 300; 300 - 10 = 290 > 200, so the third child starts row 2 with a width
        // of 100.
        int lineWidth = 0;
        // Starts at one row, so zero children still yield 1; resetWidthAndHeightDimension handles
        // the empty case on its own.
        int line = 1;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for(int i=0; i<childCount; i++) {
            View view = getChildAt(i);
            int w = view.getMeasuredWidth() + mHorizontalInterval;
            int h = view.getMeasuredHeight();
            if(i != 0) {
                h = Math.min(mChildHeight, h);
            }
            mChildHeight = h;
            // A forced-break child adds a row that starts with its own width.
            if(mIsAutoLinefeedMap.containsKey(i)) {
                lineWidth = w;
                line ++;
                continue;
            }
            lineWidth += w;
            if( (lineWidth - mHorizontalInterval) > width) {
                lineWidth = w;
                line++;
            }

        }
        return line;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a provisional size, so getMeasuredWidth already has a value when
        // getRealLine runs before the final size is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量子控件
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // childCount and realLines are cached in fields for resetWidthAndHeightDimension, which
        // runs last.
        childCount = getChildCount();
        realLines = getRealLine();
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // The flag is never cleared in this class, so the measure listener is told at most once
        // per view, with the row count from the first measure pass.
        if(mOnTagMeasureListener!=null && !isCallbackMeasureListener) {
            isCallbackMeasureListener = true;
            mOnTagMeasureListener.onTagLayoutMeasured(mPositionInList, childCount, realLines);
        }
        resetWidthAndHeightDimension();
    }

    /**
     * 重新设置宽度和高度
     */
    private void resetWidthAndHeightDimension(){
        // With no children the view collapses to zero size, whatever the specs ask for.
        if(childCount==0){
            setMeasuredDimension(0,0);
            return ;
        }

        // Width always takes the spec size; only height depends on the mode, and EXACTLY or any
        // other mode keeps the given height.
        switch (heightSpecMode){
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Example: a row height of 40, an interval of 10, 3 lines and no padding give
                // (40+10)*3-10 = 140, since no gap follows the last row. mMaxLines replaces the
                // computed count even when it is larger.
                int lines = mMaxLines <= 0 ? realLines : mMaxLines;
                int h = (mChildHeight+mVerticalInterval)*lines-mVerticalInterval+getPaddingTop()+getPaddingBottom();
                setMeasuredDimension(widthSpecSize, h);
                break;
            case MeasureSpec.EXACTLY:
            default:
                setMeasuredDimension(widthSpecSize, heightSpecSize);
                break;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mRectF tracks the full bounds of the view after each size change.
        mRectF.set(0, 0, w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count <= 0)
            return;
        // The three alignment paths share startTop, which advances by one row height plus one
        // interval at each break; rightX serves only the end-aligned path.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int rightX = getMeasuredWidth() - getPaddingRight();
        int itemWidth = 0;
        int startLayoutIdx = 0;
        int startLeft = getPaddingLeft();
        int startTop = getPaddingTop();

        // Positions are stored first and applied in a second pass because centering shifts a row
        // only once the row is known to be complete.
        mViewPos = new int[count * 2];
        View child;
        for (int j = 0; j < count ; j++) {
            child = getChildAt(j);
            if (child.getVisibility() == GONE) {
                continue;
            }
            itemWidth = child.getMeasuredWidth();
            switch (mGravity){
                case Gravity.CENTER :
                    // When a row ends, the finished row is shifted right by half the space after
                    // its last item. For example, a width of 300 with the last item at x=180 and
                    // 60 wide leaves 60, so the row moves by 30. A break before the first item
                    // ends an empty row, which has nothing to shift.
                    if (itemWidth + startLeft - getPaddingLeft() > width || mIsAutoLinefeedMap.containsKey(j)) {
                        int padding = j == 0 ? 0 : getMeasuredWidth() - mViewPos[(j-1) * 2] - getChildAt(j-1).getMeasuredWidth() - getPaddingRight();
                        for(int k=startLayoutIdx; k<j; k++) {
                            mViewPos[k*2] += padding /2;
                        }
                        startLeft = getPaddingLeft();
                        startTop += mChildHeight + mVerticalInterval;
                        startLayoutIdx = j;
                    }

                    mViewPos[j * 2] = startLeft;
                    mViewPos[j * 2 + 1] = startTop;
                    startLeft += itemWidth + mHorizontalInterval;

                    // 最后一行同样居中
                    if( j == (count -1)){
                        // No break follows the last row to trigger its shift, so it is centered
                        // here from the final item's right edge.
                        int padding = getMeasuredWidth() - mViewPos[j * 2] - child.getMeasuredWidth() - getPaddingRight();
                        for(int k = startLayoutIdx; k < count; k++){
                            mViewPos[k*2] +=  padding/2;
                        }
                    }

                    break;
                case Gravity.RIGHT:
                case Gravity.END:
                    // Rows fill from the right edge leftwards, so the first tag of a row is
                    // rightmost. A forced break also starts a new row.
                    if (rightX - itemWidth < getPaddingLeft() || mIsAutoLinefeedMap.containsKey(j)) {
                        rightX = getMeasuredWidth() - getPaddingRight();
                        startTop += mChildHeight + mVerticalInterval;
                    }

                    // The item's left edge is placed so that its right edge touches rightX; rightX
                    // then moves left by the item's width and one interval.
                    mViewPos[j * 2] = rightX - itemWidth;
                    mViewPos[j * 2 + 1] = startTop;
                    rightX -= itemWidth + mHorizontalInterval;
                    break;
                case Gravity.LEFT:
                case Gravity.START:
                default:
                    // A row breaks when the item would reach past the inner width or is marked for
                    // a forced break; for example, an inner width of 200 with startLeft at padding
                    // plus 150 and a 60-wide item gives 210 > 200, so the item wraps.
                    if (startLeft + itemWidth - getPaddingLeft() > width || mIsAutoLinefeedMap.containsKey(j)) {
                        startLeft = getPaddingLeft();
                        startTop += mChildHeight + mVerticalInterval;
                    }

                    mViewPos[j * 2] = startLeft;
                    mViewPos[j * 2 + 1] = startTop;
                    startLeft += itemWidth + mHorizontalInterval;
                    break;

            }
        }

        // Each child is placed at its stored corner with its own measured width and the shared row
        // height mChildHeight.
        for (int j = 0, childCount = mViewPos.length/2; j < childCount; j++) {
            child = getChildAt(j);
            child.layout(mViewPos[j * 2], mViewPos[j * 2 + 1], mViewPos[j * 2] + child.getMeasuredWidth(), mViewPos[j * 2 + 1] + mChildHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
