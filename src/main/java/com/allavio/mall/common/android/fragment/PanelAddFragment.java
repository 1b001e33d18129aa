/*
 * Shows a four-column grid of tool items opened from a panel's plus button. A click navigates
 * through the item's target bean when it has one; otherwise it passes the item's type string to
 * the registered PanelToolsItemClickListener. The built-in album and shot items are appended after
 * any caller-supplied items.
 */
package com.allavio.mall.common.android.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.PanelAddAdapter;
import com.allavio.mall.common.android.bean.PanelToolsBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板加号显示更多选择
 */
public class PanelAddFragment extends BaseMallFragment {
    private EpetRecyclerView toolList;
    private PanelAddAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_panel_add;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        toolList = view.findViewById(R.id.tool_list);
        toolList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new PanelAddAdapter(getContext());
        toolList.setAdapter(mAdapter);
        // The item is read from the adapter at the clicked position, so this click handling
        // depends on the adapter's current data.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            EpetTargetBean target = mAdapter.getItem(position).getTarget();
            if (target != null) {
                target.go(view1.getContext());
            } else {
                if (null != mPanelToolsItemClickListener) {
                    // Nothing happens when the item has no target and no listener has been set.
                    mPanelToolsItemClickListener.toolItemClick(mAdapter.getItem(position).getType());
                }
            }
        });

        addLocationItem();
    }

    /**
     * Appends album then shot after whatever the adapter already holds, with type strings "album"
     * and "shot" that the listener receives.
     */
    private void addLocationItem() {
        List<PanelToolsBean> tmpList = new ArrayList<>();
        PanelToolsBean photoBean = new PanelToolsBean();
        photoBean.setDrawable(R.drawable.common_panel_tool_photo_icon);
        photoBean.setType("album");
        PanelToolsBean cameraBean = new PanelToolsBean();
        cameraBean.setDrawable(R.drawable.common_panel_tool_camera_icon);
        cameraBean.setType("shot");
        tmpList.add(photoBean);
        tmpList.add(cameraBean);
        mAdapter.addData(tmpList);
    }

    public interface PanelToolsItemClickListener {
        void toolItemClick(String type);
    }

    private PanelToolsItemClickListener mPanelToolsItemClickListener;

    public void setPanelToolsItemClickListener(PanelToolsItemClickListener mPanelToolsItemClickListener) {
        this.mPanelToolsItemClickListener = mPanelToolsItemClickListener;
    }

    /**
     * Must be called after initViews, which creates mAdapter. The old items are cleared and the
     * view is notified before the new data is added. Null or empty data returns right after
     * clearing and leaves the grid empty, without the built-in items. Otherwise the result is the
     * caller's items followed by album and shot.
     */
    public void addPanelData(List<PanelToolsBean> data) {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (data != null && !data.isEmpty()) {
            mAdapter.addData(data);
        } else {
            return;
        }
        addLocationItem();
    }
}
