/*
 * Scrolling number wheel built on a vertical RecyclerView with a LinearSnapHelper, framed by two
 * divider lines. bindData stores the list, which is expected to carry a placeholder item at each
 * end, installs a NumberItemAdapter and, 500 ms later on the main thread, scrolls the selected
 * item into view. A tap (onItemClick) or the end of a scroll (the listener's idle state) picks an
 * index. That index is marked through setSelected, which keeps a single selected flag across the
 * shared mData list, and is reported with viewName to the OnNumberChooseListener. Placeholder
 * items are never selected or reported.
 */
package com.allavio.android.app.dialog.date;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.R;

import java.util.List;

/**
 * 类名：NumberPicker
 * 描述说明：数字选择器
 */
public class NumberPicker<T extends NumberItemBean> extends FrameLayout implements NumberItemAdapter.OnAdapterItemClickListener {

    /**
     * 上下动态自动添加的数据项目条数
     */
    public final int minCount = 2;
    /**
     * 显示用的view
     */
    private RecyclerView recyclerView;
    /**
     * Divider lines around the selection row, recolored together by setLineColor.
     */
    private View topLineView,bottomLineView;
    /**
     * RecyclerView的数据适配器
     */
    private NumberItemAdapter<T> numberItemAdapter;
    /**
     * 用于操作滚动的Handler对象
     */
    private Handler mHandler;
    /**
     * 数据缓存对象
     */
    private List<T> mData;

    /**
     * 目前选中的索引
     */
    private int mCurrentSelectedIndex = -1;

    /**
     * 选择数字的监听对象
     */
    private OnNumberChooseListener<T> onNumberChooseListener;

    /**
     * 启动的名称
     */
    private String viewName = "number_picker";

    /**
     * Subclasses may return another layout, but it must still contain the two line ids and the
     * list id that initViews looks up, or those lookups return null.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.dialog_date_picker_number_layout;
    }

    /**
     * Every constructor calls initViews, so the views and the scroll listener exist before any
     * setter or bindData runs.
     */
    public NumberPicker(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NumberPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NumberPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 资源使用完毕后回收的相关资源
     */
    public void onDestroy(){
        // Drops the handler, data and adapter references. Afterwards the scroll listener sees null
        // data and returns early. A delayed scroll already posted by bindData still runs, and a
        // later bindData builds a new handler.
        mHandler = null;
        mData = null;
        numberItemAdapter = null;
    }

    /**
     * 设置当前显示的项目名称
     * @param name 显示的名称哟
     */
    public void setViewName(String name){
        // Passed back unchanged as the name argument of every onChooseNumber call from this
        // picker.
        this.viewName = name;
    }


    /**
     * 设置选中线的颜色，这里必须是颜色值
     * @param colorInt 必须是颜色值
     */
    public void setLineColor(@ColorInt int colorInt){
        // Both lines take the same packed ARGB color value, not a resource id.
        topLineView.setBackgroundColor(colorInt);
        bottomLineView.setBackgroundColor(colorInt);
    }

    /**
     * 设置选中数字的回调监听对象
     */
    public void setOnNumberChooseListener(OnNumberChooseListener<T> onNumberChooseListener) {
        this.onNumberChooseListener = onNumberChooseListener;
    }

    /**
     * 绑定数据到视图中
     *
     * @param list            list列表数据
     * @param selectedIfEmpty 当没有选中的数据的时候，是否需要自动选择第一项
     */
    public void bindData(List<T> list, boolean selectedIfEmpty) {
        // 将传入的数据保存起来，后续的所有响应及回调处理都操作这个数组
        this.mData = list;
        // 查看数组是否为空，如果是空则移除所有如配器信息，如果不为空，则开始进行用于操作内容
        if (null == list || list.isEmpty()) {
            // 将列表内容清空
            recyclerView.setAdapter(null);
            // 适配器置空
            numberItemAdapter = null;
            // 操作完毕，直接退出，不再进行下面的赋值操作
            return;
        } else if (list.size() < minCount) {
            // 数组可以为空，但只要有数据，就不能少于指定的默认条数，因为必须在前后加上占位数据
            throw new NullPointerException(String.format("\u6570\u7ec4\u53ef\u4ee5\u4e3a\u7a7a\uff0c\u4f46\u53ea\u8981\u6709\u6570\u636e\uff0c\u5c31\u4e0d\u80fd\u5c11\u4e8e%s\u6761\uff0c\u56e0\u4e3a\u5fc5\u987b\u5728\u524d\u540e\u52a0\u4e0a\u5360\u4f4d\u6570\u636e~", minCount));
        }
        // 创建数据适配器
        numberItemAdapter = new NumberItemAdapter<>(this.mData);
        // 设置点击监听事件的对象
        numberItemAdapter.setOnItemClickListener(this);
        // 加载到RecyclerView组件中
        recyclerView.setAdapter(numberItemAdapter);
        // 启动滚动组件
        helperYear.attachToRecyclerView(recyclerView);

        // 扫描选中的内容，如果选中内容有正常的存在，则返回选中的内容索引 否则可以理解为内容不存在
        mCurrentSelectedIndex = findSelectedIndex();
        // 判断选中的索引是否有被选中的元素
        if (mCurrentSelectedIndex < 0 && selectedIfEmpty) {
            // With no item marked selected, index 1 is chosen: the first item after the leading
            // placeholder. It is in range because the size check above guarantees at least two
            // items, and index 0 would be refused by scrollTo with open false anyway.
            mCurrentSelectedIndex = 1;
            this.mData.get(1).setSelected(true);
        }
        // 判断操作辅助对象是否被创建
        if (mHandler == null) {
            // 创建一个展示选中的对象，用于展示当前默认需要滚动到的位置
            mHandler = new Handler(Looper.getMainLooper());
        }
        // 通过延迟操作现在当前正在选中的数字选中的对象，这样就可以使得这个选中的数字滚动到正中间
        mHandler.postDelayed(new Runnable() {
            // Runs on the main looper 500 ms after binding, so the new adapter has laid out rows
            // before scrollTo reads visible positions. With no selection and selectedIfEmpty
            // false, mCurrentSelectedIndex is -1 and scrollTo ignores it.
            @Override
            public void run() {
                // 操作将指定的内容滚动到正中间
                scrollTo(recyclerView,mCurrentSelectedIndex,false);
                // 处理完毕移除管理者中的所有对象
                if (null != mHandler) {
                    // Removes only still-queued postings of this same Runnable. Each bindData
                    // creates a new one, so earlier delayed scrolls are not cancelled.
                    mHandler.removeCallbacks(this);
                }
            }
        }, 500);
    }


    /**
     * 基础的初始化操作
     */
    private void initViews(Context context) {
        // 基础数据的加载
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        // 获取显示的线
        topLineView = findViewById(R.id.dialog_date_picker_number_line_1);
        bottomLineView = findViewById(R.id.dialog_date_picker_number_line_2);
        // 初始化RecyclerView
        recyclerView = findViewById(R.id.dialog_date_picker_number_list);
        // Uses the default vertical orientation. getCenterVisibleIndex and scrollTo only act when
        // the manager is a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 绑定滚动监听的事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so a fling reports one choice after the snap
                // helper settles rather than one per frame.
                super.onScrollStateChanged(recyclerView, newState);
                // 判断操作是否已经终止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取当前中间显示的数据项目
                    int centerIndex = getCenterVisibleIndex(recyclerView);
                    // 判断中间值的索引是否存在
                    if (centerIndex == -1) {
                        // 没有值，则直接退出，不在进行相关的处理操作
                        return;
                    }
                    // mData is null after onDestroy or after binding a null list. Adapter
                    // positions index mData directly because the adapter was built on the same
                    // list.
                    T bean = null == mData ? null : mData.get(centerIndex);
                    // 如果当前正在滚动的内容是占位元素，那么不在进行处理
                    if(null == bean || bean.isPlaceHolder()){
                        // Settling on a placeholder changes no flag and fires no callback.
                        return;
                    }
                    // 设置选中的元素
                    setSelected(centerIndex);

                    // 判断是否提供了一个回调对象
                    if (null != onNumberChooseListener) {
                        // 回调有元素被选中了
                        onNumberChooseListener.onChooseNumber(viewName,centerIndex, mData.get(centerIndex));
                    }
                }
            }
        });
    }
    /**
     * 启动滚动组件
     */
    private final LinearSnapHelper helperYear = new LinearSnapHelper();

    // ===================对外响应的各种监听开始=================

    @Override
    public void onItemClick(View view, int position) {
        // 查找当前指定的位置的元素
        T bean = mData.get(position);
        // 判断选中的位置不存在或者不是占位元素，这才处理，否则不在进行后续的滚动和选中操作
        if (bean == null || bean.isPlaceHolder()) {
            // 不在进行后续的操作
            return;
        }
        // 滚动到指定的位置
        scrollTo(recyclerView, position, false);
        // 将选中的数据选定到当前位置
        setSelected(position);
        // 判断是否提供了一个回调对象
        if (null != onNumberChooseListener) {
            // 回调有元素被选中了
            onNumberChooseListener.onChooseNumber(viewName,position, mData.get(position));
        }
    }


    // ============================辅助功能处理==========================

    /**
     * 通过设置选中索引的方法，将指定的索引设置为选中项目
     *
     * @param index 需要操作被选中的索引
     */
    public void setSelected(int index) {
        // 判断列表是否为空
        int size = mData == null ? 0 : mData.size();
        // 判断传递的选中索引是否在范围之内
        if (index < 0 || index >= size) {
            // Out-of-range indexes, including every index when there is no data, are ignored and
            // leave the flags as they were.
            return;
        }
        // 根据索引找到需要选中的元素，这个元素不能是占位元素，否则无法被选中
        NumberItemBean bean = mData.get(index);
        // 进行是否是占位元素的判断
        if (bean == null || bean.isPlaceHolder()) {
            // 占位元素是不能被选中的
            return;
        }
        // 开始扫描每一个元素，将选中的元素扫描出来
        for (int i = 0; i < size; i++) {
            // Every flag is written, true only at index, so after a valid call exactly one item is
            // selected.
            mData.get(i).setSelected(index == i);
        }

    }

    /**
     * 查找现在选中的元素是一个怎么样的对象，如果没有选中的元素，则返回null
     *
     * @return null or object
     */
    public T findSelected() {
        // 先确定数据是否可用，如果当前数组内没有元素可用，则直接返回null
        int size = mData == null ? 0 : mData.size();
        if (size == 0) {
            // 可以使用的数据为空
            return null;
        }
        // 开始扫描当前已有的数据
        for (int i = 0; i < size; i++) {
            // 获得第 i 个元素
            T model = mData.get(i);
            // 取得当前元素的选中状态，如果是被选中了的，直接返回此元素
            if (model.selected) {
                // If several flags are set, the first in list order wins. findSelectedIndex scans
                // the same way, so the two agree.
                return model;
            }
        }
        // 不存在选中的元素，返回null
        return null;
    }

    /**
     * 查找现在选中的元素的索引，如果没有选中的元素，则返回-1
     *
     * @return 选中元素的索引 or -1
     */
    public int findSelectedIndex() {
        // 先确定数据是否可用，如果当前数组内没有元素可用，则直接返回-1
        int size = mData == null ? 0 : mData.size();
        if (size == 0) {
            // 可以使用的数据为空
            return -1;
        }
        // 开始扫描当前已有的数据
        for (int i = 0; i < size; i++) {
            // 获得第 i 个元素
            NumberItemBean model = mData.get(i);
            // 取得当前元素的选中状态，如果是被选中了的，直接返回此元素的索引
            if (model.selected) {
                // bindData uses this result, so an item already selected in the incoming list
                // takes priority over the index-1 default.
                return i;
            }
        }
        // 不存在选中的元素，返回-1
        return -1;
    }

    /**
     * 获取当前可见区域中间的元素索引
     * 元素少于2条时返回-1；
     * 可见元素跨度小于2时返回第一个可见元素的索引，否则返回首尾可见元素的中间索引；
     * 布局方式不是LinearLayoutManager时返回1
     */
    private int getCenterVisibleIndex(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // 获取当前数据的所有元素
            int itemCount = layoutManager.getItemCount();
            // 判断元素是否小于2条
            if (itemCount < minCount) {
                // 元素不存在的情况下，直接返回
                return -1;
            }
            // 计算当前可见中间的索引
            int firstVisibleIndex = manager.findFirstVisibleItemPosition();
            int lastVisibleIndex = manager.findLastVisibleItemPosition();
            // For example, rows 3 to 7 visible gives (3+7)/2 = 5, rows 4 to 6 gives 5, and rows 4
            // to 5 (a span under 2) gives 4.
            if(lastVisibleIndex - firstVisibleIndex == 2){
                return (firstVisibleIndex+lastVisibleIndex)/2;
            }else if(lastVisibleIndex - firstVisibleIndex < 2) {
                return firstVisibleIndex;
            }else {
                return (firstVisibleIndex+lastVisibleIndex)/2;
            }
        }
        // Any other layout manager yields 1, the same index bindData selects by default.
        return 1;
    }

    /**
     * 滚动到指定的位置，open为false时不滚动到第一条和最后一条
     */
    private void scrollTo(RecyclerView recyclerView, int position, boolean open) {
        // 获取当前显示的列表的
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // scrollToPosition only brings a row into view, so the code aims one row past the target.
        // With rows 0 to 4 visible the middle is 2, and target 6 scrolls to 7, putting row 6 just
        // above the bottom row. Target 1 scrolls to 0, and a target equal to the middle does not
        // scroll.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // 直接进行滚动
            int itemCount = manager.getItemCount();
            // Stops when the list has fewer than minCount items, the position is outside the list,
            // or, with open false, the position is the first or last item. That last rule also
            // keeps position - 1 and position + 1 inside the list.
            if (itemCount < minCount) {
                // 当前列表中的元素总数不足以进行相关的处理
                return;
            }
            if (position < 0 || position >= itemCount) {
                // 不在有效范围之内
                return;
            }
            // 如果不是开启状态，则不能滚动到第一条和最后一条
            if (!open) {
                // 不能滚动到第一条
                if (position == 0) {
                    return;
                }
                // 不能滚动到最后一条
                if (position == itemCount - 1) {
                    return;
                }
            }
            // 确定需要滚动到操作的位置
            int currentMiddleIndex = (manager.findFirstVisibleItemPosition() + manager.findLastVisibleItemPosition()) / 2;
            // 确定滚动的方向
            if (position < currentMiddleIndex) {
                // 如果是中间偏上的索引，则滚动到上一条的位置
                manager.scrollToPosition(position - 1);
            } else if (position > currentMiddleIndex) {
                // 如果是中间偏下的索引，则滚动到下一条的位置
                manager.scrollToPosition(position + 1);
            }
        }
    }
}
