/*
 * Same cell as TerritoryItemView but inflated from content_territory_item_view_layout_2. All
 * binding is inherited, so that layout must provide the same view ids.
 */
package com.allavio.mall.content.sign.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;

public class TerritoryItemView2 extends TerritoryItemView {

    public TerritoryItemView2(@NonNull Context context) {
        super(context);
    }

    public TerritoryItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TerritoryItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Invoked by the parent constructor before this class's own construction finishes.
     */
    @Override
    protected int viewLayout() {
        return R.layout.content_territory_item_view_layout_2;
    }
}
