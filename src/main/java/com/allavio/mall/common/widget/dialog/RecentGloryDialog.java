/*
 * Dialog listing recent glory entries in a vertical list backed by a RecentGloryAdapter, with a
 * close button that dismisses it. The adapter starts empty, and nothing in this dialog adds items
 * to it.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.adapter.RecentGloryAdapter;

/**
 * 近期荣耀
 */
public class RecentGloryDialog extends Dialog {

    private EpetRecyclerView mList;
    private EpetImageView mCloseBtn;

    private RecentGloryAdapter mAdapter;

    public RecentGloryDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_recent_glory_layout);
        mList = findViewById(R.id.list);
        mCloseBtn = findViewById(R.id.close_btn);

        // LinearLayoutManager defaults to a vertical orientation, so entries stack top to bottom.
        mList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecentGloryAdapter();
        mList.setAdapter(mAdapter);

        initEvent();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(v->dismiss());
    }
}
