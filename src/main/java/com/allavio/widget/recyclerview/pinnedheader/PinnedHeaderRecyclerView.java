package com.allavio.widget.recyclerview.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that keeps a copy of the current section's header on top; the next header pushes it up
 * as it arrives. The adapter must be a {@link PinnedHeaderAdapter}.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    private ViewHolder pinnedHolder;
    private int pinnedViewType = -1;

    public PinnedHeaderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedHeaderAdapter) || getChildCount() == 0) {
            return;
        }
        @SuppressWarnings("unchecked")
        PinnedHeaderAdapter<ViewHolder> adapter = (PinnedHeaderAdapter<ViewHolder>) getAdapter();
        int first = getChildAdapterPosition(getChildAt(0));
        int header = first;
        while (header >= 0 && !adapter.isPinnedPosition(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        View headerView = bindPinnedHeader(adapter, header);
        // The next header, once it reaches the pinned one, pushes it up.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && adapter.isPinnedPosition(position)) {
                offset = Math.min(0, child.getTop() - headerView.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        headerView.draw(canvas);
        canvas.restore();
    }

    /**
     * A header view of its own, apart from the list's rows, bound to the header at the position.
     */
    private View bindPinnedHeader(PinnedHeaderAdapter<ViewHolder> adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (pinnedHolder == null || pinnedViewType != viewType) {
            pinnedHolder = adapter.createViewHolder(this, viewType);
            pinnedViewType = viewType;
        }
        View view = pinnedHolder.itemView;
        adapter.bindViewHolder(pinnedHolder, position);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
