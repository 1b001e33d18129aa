package com.allavio.widget.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of a {@link SortView}. A section is the letter a row is grouped under, as a
 * char: 'A' is section 65.
 */
public abstract class BaseSortAdapter<T extends ISortBean> extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater layoutInflater;
    private List<T> data = new ArrayList<>();

    public BaseSortAdapter(Context context, List<T> data) {
        layoutInflater = LayoutInflater.from(context);
        setData(data);
    }

    public BaseSortAdapter<T> setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first row of the section, or -1 when no row has that letter.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < data.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letter = data.get(position).getLetter();
        return letter == null || letter.isEmpty() ? '#' : letter.toUpperCase().charAt(0);
    }
}
