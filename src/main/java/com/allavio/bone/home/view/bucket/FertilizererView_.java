/*
 * Subclass of FertilizererView that only changes the layout resource to the home bucket
 * fermentation item; all three constructors pass straight to the parent.
 */
package com.allavio.bone.home.view.bucket;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.activity.dung.view.FertilizererView;
import com.allavio.bone.home.R;

public class FertilizererView_ extends FertilizererView {
    public FertilizererView_(@NonNull Context context) {
        super(context);
    }

    public FertilizererView_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FertilizererView_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the home module's fermentation item layout in place of the parent's own layout id.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.home_bucket_fermentation_item_layout;
    }
}
