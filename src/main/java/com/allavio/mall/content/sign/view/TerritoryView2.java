/*
 * Variant of TerritoryView with five cells in content_territory_view_layout_2. Click forwarding
 * and data binding are inherited, so beans map to positions 0 to 4.
 */
package com.allavio.mall.content.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;

public class TerritoryView2 extends TerritoryView implements View.OnClickListener {

    public TerritoryView2(@NonNull Context context) {
        super(context);
    }

    public TerritoryView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TerritoryView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int viewLayout() {
        return R.layout.content_territory_view_layout_2;
    }

    int[] finalTerritoryViewId = {R.id.territoryView1, R.id.territoryView2,
    R.id.territoryView3, R.id.territoryView4, R.id.territoryView5};

    /**
     * Runs from the parent constructor, while finalTerritoryViewId is still null, so only the
     * array built here is usable at that point.
     */
    @Override
    protected int[] territoryViewId() {
        return new int[]{R.id.territoryView1, R.id.territoryView2, R.id.territoryView3, R.id.territoryView4,
                R.id.territoryView5};
    }
}
