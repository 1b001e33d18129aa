/*
 * Gives every cell of a list a strip on its right and bottom and fills those strips with a light
 * grey, so the cells are separated by lines of that width.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin grey line to the right of and below each cell of a grid.
 */
public class GridViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public GridViewDivider(Context context) {
        // The density is truncated before the integer halving: 3.0 gives 1, 2.75 gives 1 and 1.5
        // gives 0, which the max raises to 1 px.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs size past the bottom so that it also fills the corner where the
            // two lines meet.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
