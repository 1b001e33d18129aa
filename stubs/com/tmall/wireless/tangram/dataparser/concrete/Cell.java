// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.dataparser.concrete;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

/** A cell as the click support sees it. */
public class Cell<V extends View> extends BaseCell<V> {
}
