/*
 * Builds a dialog whose body is a scrolling list fed by a caller-supplied BaseAdapter, on top of
 * the title, button bar and window handling of BaseDialogBuilder. Callers chain the setters and
 * then call onCreate from the base class, which calls onCreateContentView here to build a vertical
 * LinearLayout holding one ContentListView. The list sends item taps to onItemClick, which asks
 * the caller's OnItemClickListener whether to dismiss and then refreshes the adapter. getListView
 * works only after onCreate has run.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.helper.DisplayHelper;
import com.allavio.android.app.dialog.widget.ContentListView;

/**
 * 通用的显示列表内容的对话框
 */
public class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> implements AdapterView.OnItemClickListener{

    /**
     * 用于响应列表点击事件的处理接口
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 用于显示列表内容的ListView
     */
    private ContentListView mListView;

    /**
     * Held until onCreateContentView hands it to the list; it may be null, in which case the list
     * is built with no adapter and onItemClick skips the refresh.
     */
    private BaseAdapter mBaseAdapter;

    /*****配置参数*****/
    /**
     * 是否有分割线
     */
    private boolean mDivider = true;
    /**
     * 分割线颜色
     */
    private int mDividerColor = Color.parseColor("#DBDBDB");

    /**
     * 数据边框
     */
    private int paddingTop = 0;
    /**
     * These paddings are raw pixels passed straight to View.setPadding, unlike the base class
     * paddings, which are converted from dp.
     */
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /*****End*****/

    private ListDialogBuilder(){}

    /**
     * 获取一个新的实例对象
     * @return
     */
    public static ListDialogBuilder newInstance(){
        return new ListDialogBuilder();
    }

    /**
     * 用于从列表中点击选择了任何一个条目<br/>
     * 该方法返回一个布尔值，<br/>
     *     如果返回【true】则关闭对话框<br/>
     *     如果返回【false】则对话框保持显示
     */
    public interface OnItemClickListener{
        /**
         * Whatever this returns, onItemClick still calls notifyDataSetChanged on the adapter
         * afterwards, so any change the listener makes to the adapter's data is redrawn.
         */
        boolean onItemClick(DialogBuilderInterface builder, AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 设置列表项目点击事件
     * @param onItemClickListener
     * @return
     */
    public ListDialogBuilder setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 设置数据提供者
     * @param adapter
     * @return
     */
    public ListDialogBuilder setAdapter(BaseAdapter adapter){
        mBaseAdapter = adapter;
        return this;
    }

    /**
     * 设置是否需要分割线
     * @param divider
     * @return
     */
    public ListDialogBuilder setDivider(boolean divider){
        mDivider = divider;
        return this;
    }

    /**
     * 设置分割线的颜色
     * @param dividerColor
     * @return
     */
    public ListDialogBuilder setDividerColor(int dividerColor){
        mDividerColor = dividerColor;
        return this;
    }

    /**
     * 设置内部的边框
     * @param top
     * @param left
     * @param right
     * @param bottom
     * @return
     */
    public ListDialogBuilder setPadding(int top, int left, int right, int bottom){
        // Parameters arrive as top, left, right, bottom, and onCreateContentView reorders them
        // into the left, top, right, bottom order that View.setPadding expects.
        paddingTop = top;
        paddingLeft = left;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parentView, Dialog dialog) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // A negative bottom padding selects a default of 20dp; for example setPadding(0, 0, 0, -1)
        // gives about 60px at a density of 3. The field itself is overwritten, so a later onCreate
        // reuses the converted value.
        if (paddingBottom < 0) {
            paddingBottom = DisplayHelper.dp2px(context, 20);
        }
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        mListView = new ContentListView(context);
        mListView.setSelector(R.color.dialog_window_background_trans);
        // Caps the list at 85% of the screen height minus 110dp, as computed by
        // getContentViewMaxHeight.
        mListView.setMaxHeight(getContentViewMaxHeight(context));
        mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if(mDivider){
            mListView.setDivider(new ColorDrawable(mDividerColor));
        }else{
            mListView.setDivider(null);
        }
        mListView.setDividerHeight(1);
        //向ListView中设置Adapter
        mListView.setOnItemClickListener(this);
        if(null != mListView){
            mListView.setAdapter(mBaseAdapter);
        }
        rootView.addView(mListView);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses only when a listener is set and returns true; with no listener a tap never
        // closes the dialog.
        if(null != onItemClickListener && onItemClickListener.onItemClick(this, parent, view, position, id)){
            super.dismiss();
        }
        if(null != mBaseAdapter){
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    public ContentListView getListView(){
        if(null == mListView){
            // Thrown until onCreate has built the list, using the shared message from the base
            // class.
            throw new NullPointerException(mNullPointerException);
        }
        return mListView;
    }

    @Override
    public ListDialogBuilder getBuilder() {
        return this;
    }
}
