/*
 * Reuses ButtonAdapter for the button strips in compose rows, changing only
 * isAddDefaultClickEvent, which always returns true here.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;

import com.allavio.mall.common.android.adapter.ButtonAdapter;

public class ComposeButtonAdapter extends ButtonAdapter {
    public ComposeButtonAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean isAddDefaultClickEvent() {
        return true;
    }
}
