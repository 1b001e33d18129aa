/*
 * Binds a list of PermissionBean items to list rows that show each item's icon, name and subtitle.
 * getLayoutResource names the row layout, and initViewHolder creates an empty holder whose
 * onInflater looks up the three row views. onBindView then copies one bean's fields into those
 * views.
 */
package com.allavio.mall.common.widget.permission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.base.library.android.adapter.BaseAdapter;
import com.allavio.mall.common.R;

import java.util.List;

public class PermissionTipAdapter extends BaseAdapter<PermissionBean, PermissionTipAdapter.ViewHolder> {
    public PermissionTipAdapter(Context context, List<PermissionBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.common_dialog_permission_item_layout;
    }

    @Override
    public ViewHolder initViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onBindView(int position, View view, ViewGroup viewGroup, PermissionBean permissionBean, ViewHolder viewHolder) {
        // Relies on onInflater having already filled this holder's views for the row.
        viewHolder.mIconView.setImageResource(permissionBean.getIconRes());
        viewHolder.mTitleView.setText(permissionBean.getName());
        viewHolder.mSubTitleView.setText(permissionBean.getSubTitle());
    }


    /**
     * Caches the row's view lookups, so each bind only sets values.
     */
    static class ViewHolder implements BaseViewHolder {
        private ImageView mIconView;
        private TextView mTitleView;
        private TextView mSubTitleView;

        @Override
        public void onInflater(View view) {
            mIconView = view.findViewById(R.id.app_permission_item_icon);
            mTitleView = view.findViewById(R.id.app_permission_item_title);
            mSubTitleView = view.findViewById(R.id.app_permission_item_sub_title);
        }
    }
}
