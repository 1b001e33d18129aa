/*
 * List adapter that shows each String of a list in a single title view, using its own row layout.
 * Rows are reused through a ViewHolder kept in each row's tag.
 */
package com.allavio.android.app.dialog.extend.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavio.android.app.dialog.R;

import java.util.List;

/**
 * 类名：DialogStringListAdapter
 * 描述说明：选择框基础列表界面
 */
public class DialogStringListAdapter extends BaseAdapter {
    /**
     * 列表项的布局文件
     */
    private int layoutRes = R.layout.dialog_item_string_list_layout_2;
    /**
     * 需要处理的数据项目
     */
    private List<String> infoList;
    /**
     * Set by either constructor. A null list gives a count of zero and a null getItem.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 列表项中控件的id
     */
    private final int[] viewId = {
            R.id.dialog_list_item_title_2
    };

    public DialogStringListAdapter(Context context,List<String> list){
        mLayoutInflater = LayoutInflater.from(context);
        this.infoList = list;
    }

    /**
     * Affects only rows inflated afterwards, and a replacement layout must contain the
     * dialog_list_item_title_2 id.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public DialogStringListAdapter(LayoutInflater mLayoutInflater, List<String> list){
        this.mLayoutInflater = mLayoutInflater;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoList == null ? null : infoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // No parent is passed, so the row root's layout width and height attributes are
            // ignored.
            view = mLayoutInflater.inflate(layoutRes, null);
            holder = new ViewHolder();
            holder.mTitleView = view.findViewById(viewId[0]);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The text is set on every call, so a recycled row never shows the string from its
        // previous position.
        holder.mTitleView.setText(infoList.get(i));

        return view;
    }

    static class ViewHolder {
        TextView mTitleView;
    }
}
