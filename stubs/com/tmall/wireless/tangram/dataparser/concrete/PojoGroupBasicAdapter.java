// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.dataparser.concrete;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the cells of the cards, each in a new instance of the view class registered for its type
 * (made with its (Context) constructor), and binds the cell to it.
 */
public class PojoGroupBasicAdapter extends GroupBasicAdapter<Card, BaseCell> {
    private final Context mContext;
    private final Map<String, Class<? extends View>> mViewTypes;
    private final List<String> mTypeIndex = new ArrayList<>();

    public PojoGroupBasicAdapter(Context context, Map<String, Class<? extends View>> viewTypes) {
        mContext = context;
        mViewTypes = viewTypes;
    }

    /** Takes the cards' current cells as the items. */
    public void setGroups(List<Card> cards) {
        if (cards != mGroups) {
            mGroups.clear();
            mGroups.addAll(cards);
        }
        mComponents.clear();
        for (Card card : mGroups) {
            int indexInCard = 0;
            for (BaseCell cell : card.getCells()) {
                cell.pos = mComponents.size();
                cell.position = indexInCard++;
                mComponents.add(cell);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String type = mComponents.get(position).stringType;
        int index = mTypeIndex.indexOf(type);
        if (index < 0) {
            mTypeIndex.add(type);
            index = mTypeIndex.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends View> viewClass = mViewTypes.get(mTypeIndex.get(viewType));
        View view;
        try {
            Constructor<? extends View> constructor = viewClass.getConstructor(Context.class);
            view = constructor.newInstance(mContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + viewClass, e);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new CellViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        BaseCell cell = mComponents.get(position);
        CellViewHolder cellHolder = (CellViewHolder) holder;
        if (cellHolder.cell != null) {
            unbind(view, cellHolder.cell);
        }
        cellHolder.cell = cell;
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).cellInited(cell);
        }
        cell.bindView(view);
        cell.postBindView(view);
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).postBindView(cell);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        CellViewHolder cellHolder = (CellViewHolder) holder;
        if (cellHolder.cell != null) {
            unbind(holder.itemView, cellHolder.cell);
            cellHolder.cell = null;
        }
    }

    private static class CellViewHolder extends RecyclerView.ViewHolder {
        BaseCell cell;

        CellViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private static void unbind(View view, BaseCell cell) {
        cell.unbindView(view);
        cell.postUnBindView(view);
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).postUnBindView(cell);
        }
    }
}
