// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

/** A cell view told when it is created for a cell, bound to it and unbound from it. */
public interface ITangramViewLifeCycle {
    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
