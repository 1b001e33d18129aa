/*
 * ListView adapter that inflates one row layout per item and fills an icon, a title and a subtitle
 * from each bean. getView reuses a recycled row and the ViewHolder stored in its tag, so
 * findViewById runs only when a row is first inflated. The type parameter accepts any
 * IDialogListBean, but getView casts every element to AddFriendsItemBean, so the list must hold
 * that type.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.extend.list.IDialogListBean;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.AddFriendsItemBean;

import java.util.List;

public class AddFriendsAdapter<Bean extends IDialogListBean> extends BaseAdapter {
    private int layoutId = R.layout.common_item_add_friends_layout;
    /**
     * Order matters: getView reads index 0 as the icon, 1 as the title and 2 as the subtitle.
     */
    private final int[] viewId = new int[] {
            R.id.dialog_list_item_ico,
            R.id.dialog_list_item_title,
            R.id.dialog_list_item_sub_title
    };
    private List<Bean> infoList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;


    /**
     * The context later used to load icon drawables comes from the inflater, so the inflater must
     * not be null.
     */
    public AddFriendsAdapter(LayoutInflater mLayoutInflater, List<Bean> infoList) {
        this.mLayoutInflater = mLayoutInflater;
        this.mContext = mLayoutInflater.getContext();
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList == null ? null : infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout_width and layout_height on the row's root
            // element are not applied.
            convertView = mLayoutInflater.inflate(layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = convertView.findViewById(viewId[0]);
            viewHolder.mTitleView = convertView.findViewById(viewId[1]);
            viewHolder.mSubTitleView = convertView.findViewById(viewId[2]);
            // The holder kept in the tag is what the else branch reads back when the ListView
            // hands this row in again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddFriendsItemBean bean = (AddFriendsItemBean) infoList.get(position);
        viewHolder.mTitleView.setText(bean.getTitle());
        viewHolder.mSubTitleView.setText(bean.getSubTitle());
        // getIcon is used as a drawable resource id and resolved against the inflater's context.
        viewHolder.mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, bean.getIcon()));
        return convertView;
    }

    static class ViewHolder {
        ImageView mImageView;
        TextView mTitleView;
        TextView mSubTitleView;
    }
}
