/*
 * Passes each of the three standard view constructors unchanged to RecyclerView; no method is
 * overridden, so scrolling, recycling and layout all come from RecyclerView and its layout
 * manager.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a preview page: pictures and videos one after another.
 */
public class PreviewRecyclerView extends RecyclerView {

    public PreviewRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
