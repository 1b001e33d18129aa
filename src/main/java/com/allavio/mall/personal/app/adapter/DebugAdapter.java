/*
 * Renders each DebugMainBean as a row holding a title and a subtitle for the debug screen's
 * ListView. The base adapter takes its row layout from getLayoutResource and its holders from
 * initViewHolder. onBindView expects a holder whose text views onInflater has already found in the
 * inflated row.
 */
package com.allavio.mall.personal.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.base.library.android.adapter.BaseAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.bean.debug.DebugMainBean;

import java.util.List;

public class DebugAdapter extends BaseAdapter<DebugMainBean, DebugAdapter.ViewHolder> {
    public DebugAdapter(Context context, List<DebugMainBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.personal_item_debug_main_itemlayout;
    }

    @Override
    public ViewHolder initViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onBindView(int position, View view, ViewGroup parent, DebugMainBean bean, ViewHolder viewHolder) {
        viewHolder.mTitleView.setText(bean.getTitle());
        viewHolder.mSubTitleView.setText(bean.getSubTitle());
    }

    /**
     * Per-row cache of the two text views, filled once from the inflated row.
     */
    static class ViewHolder implements BaseViewHolder{
        private EpetTextView mTitleView, mSubTitleView;

        @Override
        public void onInflater(View rootView) {
            mTitleView = rootView.findViewById(R.id.personal_debug_main_item_title);
            mSubTitleView = rootView.findViewById(R.id.personal_debug_main_item_content);
        }
    }
}
