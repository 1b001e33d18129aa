package com.allavio.widget.recyclerview.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose header rows stay pinned to the top of a {@link PinnedHeaderRecyclerView} while
 * their section scrolls under them.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Whether the row at this position is a header that gets pinned.
     */
    public abstract boolean isPinnedPosition(int position);
}
