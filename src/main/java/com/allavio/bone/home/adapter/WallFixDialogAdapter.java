/*
 * Lists the rows of a dialog, where each row is a JSONArray handed whole to a MixTextView. The
 * base adapter inflates the layout, gets a holder from initViewHolder, and the holder's onInflater
 * caches the text view. onBindView is then called for each row with that holder.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.allavio.base.library.android.adapter.BaseAdapter;
import com.allavio.bone.home.R;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class WallFixDialogAdapter extends BaseAdapter<JSONArray, WallFixDialogAdapter.ViewHolder> {

    public WallFixDialogAdapter(Context context, List<JSONArray> list) {
        super(context, list);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.home_head_wall_tip_dialog_layout;
    }

    @Override
    public WallFixDialogAdapter.ViewHolder initViewHolder() {
        return new WallFixDialogAdapter.ViewHolder();
    }

    @Override
    public void onBindView(int index, View rootView, ViewGroup parent, JSONArray rowData, ViewHolder viewHolder) {
        viewHolder.mixTextView.setText(rowData);
    }

    static class ViewHolder implements BaseAdapter.BaseViewHolder {
        private MixTextView mixTextView;

        @Override
        public void onInflater(View rootView) {
            mixTextView = rootView.findViewById(R.id.home_head_wall_tip_dialog_text);
            // Setting both max lines and lines to 1 gives every row a single-line height, whatever
            // the array holds.
            mixTextView.setMaxLines(1);
            mixTextView.setLines(1);
        }
    }

}
