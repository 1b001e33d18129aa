package com.allavio.widget.tigermachine.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 *
 */
public interface WheelViewAdapter
{

	/**
	 * Returns the number of items in the adapter.
	 * @return the items count
	 */
	public int getItemsCount();
	
	/**
	 * Returns a view for a particular position within the adapter.
	 * The returned view may be previously created view that can be reused.
	 * @param index the item index within the adapter
	 * @param cachedView the cached view, it might be not empty
	 * @param parent the parent adapter view for new view creation
	 * @return the view for the given position
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Returns a view that will be used when there is no items in the wheel view.
	 * @param cachedView the cached view, it might be not empty
	 * @param parent the parent adapter view for new view creation
	 * @return the empty item view
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the observer to be registered.
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered via
	 * {@link #registerDataSetObserver(DataSetObserver) registerDataSetObserver} 
	 * @param observer the observer to be unregistered.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
