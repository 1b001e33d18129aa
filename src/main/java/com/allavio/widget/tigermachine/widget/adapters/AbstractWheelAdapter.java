/*
 * A partial WheelViewAdapter. getEmptyItem returns null for every call, so WheelView fills rows
 * past the ends of a non-cyclic wheel with a blank View. Observers go into a private list:
 * registering adds duplicates too, and unregistering removes one occurrence.
 */
package com.allavio.widget.tigermachine.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel's adapters: no empty-item view, and it keeps the registered observers.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> dataSetObservers = new ArrayList<>();

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservers.remove(observer);
    }
}
