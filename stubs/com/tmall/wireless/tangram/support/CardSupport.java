// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

/** Gives a card's background view its look; the engine calls it for each card it draws. */
public abstract class CardSupport {
    public abstract void onBindBackgroundView(View rootView, Card card);
}
