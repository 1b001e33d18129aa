/*
 * A RecyclerView subclass that adds no behaviour of its own. Each of its three constructors passes
 * its arguments straight to the matching RecyclerView constructor, so code and XML inflation build
 * it exactly as they would a plain RecyclerView.
 */
package com.allavio.widget.recyclerview.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The card gallery's list (see {@link CardScaleHelper}).
 */
public class SpeedRecyclerView extends RecyclerView {

    public SpeedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SpeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The defStyle argument reaches RecyclerView unchanged, so styled attributes resolve as they
     * do for the base class.
     */
    public SpeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
