// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over groups (cards) of components (cells): its items are the components of
 * all groups in order.
 */
public abstract class GroupBasicAdapter<L, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<L> mGroups = new ArrayList<>();
    protected final List<C> mComponents = new ArrayList<>();

    public List<L> getGroups() {
        return mGroups;
    }

    public List<C> getComponents() {
        return mComponents;
    }

    public C getItemByPosition(int position) {
        return position >= 0 && position < mComponents.size() ? mComponents.get(position) : null;
    }

    public int getPositionByItem(C item) {
        return mComponents.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mComponents.size();
    }
}
