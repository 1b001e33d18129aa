package com.allavio.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height between the items of a vertical list.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space the gap in px
     */
    public VerticalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
