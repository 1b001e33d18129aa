/*
 * Declares one no-argument callback, onRefreshBucket, that implementers supply.
 */
package com.allavio.activity.dung.interfase;

public interface OnRefreshDungListener {

    void onRefreshBucket();
}
