/*
 * List adapter that renders IDialogListBean items as rows with an icon, a title and a subtitle.
 * Inflated rows are reused through a ViewHolder stored in each row's tag. A row's checked() result
 * decides whether its icon shows and sets the selected state of both text views.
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
 * 类名：DialogListAdapter
 * 描述说明：选择框基础列表界面
 */
public class DialogListAdapter<Bean extends IDialogListBean> extends BaseAdapter {

    /**
     * 列表项的布局文件
     */
    private int layoutRes = R.layout.dialog_item_string_list_layout;
    /**
     * 需要处理的数据项目
     */
    private final List<Bean> infoList;
    /**
     * Either supplied directly or derived from the Context. Both constructors accept a null list,
     * which yields an empty adapter.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * 列表项中各个控件的id
     */
    private final int[] viewId = {
            R.id.dialog_list_item_ico,
            R.id.dialog_list_item_title,
            R.id.dialog_list_item_sub_title
    };

    public DialogListAdapter(Context context,List<Bean> list){
        mLayoutInflater = LayoutInflater.from(context);
        this.infoList = list;
    }

    /**
     * Only rows inflated after this call use the new layout, and that layout must contain all
     * three ids in viewId.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public DialogListAdapter(LayoutInflater mLayoutInflater, List<Bean> list){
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
            // Inflated without a parent, so the row root's own layout width and height attributes
            // are not applied.
            view = mLayoutInflater.inflate(layoutRes, null);
            holder = new ViewHolder();
            holder.mImageView = view.findViewById(viewId[0]);
            holder.mTitleView = view.findViewById(viewId[1]);
            holder.mSubTitleView = view.findViewById(viewId[2]);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IDialogListBean stringBean = infoList.get(i);

        holder.mTitleView.setText(stringBean.getTitle());
        holder.mSubTitleView.setText(stringBean.getSubTitle());

        // The selected state lets selector colors or drawables on the title and subtitle style
        // checked rows. The else branch resets it because recycled rows keep the previous row's
        // state.
        if (stringBean.checked()) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mTitleView.setSelected(true);
            holder.mSubTitleView.setSelected(true);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not
            // a row is checked.
            holder.mImageView.setVisibility(View.INVISIBLE);
            holder.mTitleView.setSelected(false);
            holder.mSubTitleView.setSelected(false);
        }
        return view;
    }

    static class ViewHolder {
        View mImageView;
        TextView mTitleView;
        TextView mSubTitleView;
    }
}
