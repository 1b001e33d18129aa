/*
 * Subclass of BucketInfoView that only swaps in the home module's layout resource; all three
 * constructors pass straight to the parent.
 */
package com.allavio.bone.home.view.bucket;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.activity.widget.BucketInfoView;
import com.allavio.bone.home.R;

public class BucketInfoView_ extends BucketInfoView {
    /**
     * Returns the home bucket info layout in place of the parent's own layout id.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.home_bucket_info_view_layout;
    }

    public BucketInfoView_(@NonNull Context context) {
        super(context);
    }

    public BucketInfoView_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BucketInfoView_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
