/*
 * Shows a list of date entries in a narrow, full-height panel pinned to the top-right of the
 * screen and relays item taps to a caller's listener. The constructor builds the adapter and its
 * tap handling. onCreate later sizes the window and attaches that adapter to the RecyclerView, so
 * the list appears only once the dialog is created.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.adapter.GalleryDateAdapter;
import com.sytera.gallery.bean.date.BaseDateBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 日期列表
 */
public class DateListDialog extends Dialog {

    private GalleryDateAdapter mDateAdapter;

    /**
     * The same list the adapter was built from; check flags are changed in place here, and the
     * adapter redraws from it.
     */
    private List<BaseDateBean> data;

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DateListDialog(Context context, List<BaseDateBean> data) {
        super(context, R.style.photo_dialog_date_list_dialog_style);
        super.setContentView(R.layout.photo_dialog_date_list_layout);
        this.data = data;
        mDateAdapter = new GalleryDateAdapter(context, data);
        // When the tapped item has item type 1, every item's check flag is rewritten so that only
        // the tapped position stays checked. Taps on other types leave all flags as they are.
        // Either way the adapter redraws and the caller is notified, unless the list is null or
        // empty.
        mDateAdapter.setOnItemClickListener((parent, view, position, id) -> {
            if(null == this.data || this.data.isEmpty()){
                return;
            }
            for(int i = 0; i < this.data.size(); i++){
                if(this.data.get(position).getItemType() == 1){
                    this.data.get(i).setCheck(position == i);
                }
            }
            mDateAdapter.notifyDataSetChanged();
            if(null != onItemClickListener){
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if(null == window){
            return;
        }

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Falls back to new layout params when the window reports none.
        WindowManager.LayoutParams params = attributes == null ? new WindowManager.LayoutParams() : attributes;

        params.gravity = Gravity.TOP | Gravity.END;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The 130 dp width is converted to pixels for the screen density; the height fills the
        // screen.
        params.width = ScreenUtils.dip2px(getContext(), 130);

        window.setAttributes(params);

        // 设置透明，侵入状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != getWindow()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        RecyclerView mListView = findViewById(R.id.photo_dialog_date_list_);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mDateAdapter);
    }
}
