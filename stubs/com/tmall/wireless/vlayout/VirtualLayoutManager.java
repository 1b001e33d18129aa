// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays the cells out in rows: the grid has 60 spans, and a cell of a card with n columns takes 60/n
 * of them, so the one- to five-column cards all fit.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    public static final int SPANS = 60;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }
}
