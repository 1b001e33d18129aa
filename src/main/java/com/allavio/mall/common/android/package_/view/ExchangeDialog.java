/*
 * Shows a dialog listing exchange items in a two-column grid, with a close button that dismisses
 * it. A caller constructs it, passes the items to bindData and then shows it; the adapter holds
 * the list data. Tapping a child view inside an item opens a separate ExchangeExplainPopWindow
 * bound to that item.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.adapter.ExchangeAdapter;
import com.allavio.mall.common.android.package_.bean.ExchangeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;

public class ExchangeDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final EpetRecyclerView mExchangeListView;
    private final ExchangeAdapter mExchangeAdapter;

    public ExchangeDialog(Context context) {
        super(context );
        setContentView(R.layout.common_dialog_exchange_layout );

        mCloseBtn = findViewById(R.id.exchange_close);
        mExchangeListView = findViewById(R.id.exchange_list);
        mExchangeAdapter = new ExchangeAdapter(context);
        mExchangeListView.setLayoutManager(new GridLayoutManager(context, 2));
        mExchangeListView.setAdapter(mExchangeAdapter);
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> dismiss());
        // Each tap builds a new explanation dialog from the tapped view's context, so nothing is
        // reused between taps.
        mExchangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeBean data = mExchangeAdapter.getItem(position);
            ExchangeExplainPopWindow windows = new ExchangeExplainPopWindow(view.getContext());
            windows.bindData(data);
            windows.show();
        });
    }

    public void bindData(ArrayList<ExchangeBean> result) {
        // A null or empty list is ignored, leaving whatever the adapter already holds.
        if(null == result || result.isEmpty()){
            return;
        }
        mExchangeAdapter.replaceData(result);
    }


}
