/*
 * Lets a navigator learn its tab count, title views and indicator from the app, and hear about
 * changes through a DataSetObservable: the navigator registers an observer, and
 * notifyDataSetChanged calls onChanged on each registered observer so that the navigator can
 * rebuild.
 */
package com.allavio.tablayout.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a navigator's titles and indicator; {@link #notifyDataSetChanged()} rebuilds them.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * As with Android's Observable, registering an observer twice, or unregistering one that was
     * never registered, throws IllegalStateException.
     */
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
