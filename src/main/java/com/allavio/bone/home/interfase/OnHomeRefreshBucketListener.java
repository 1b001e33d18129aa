/*
 * Single-method callback that asks the listener to refresh the dung-picking data.
 */
package com.allavio.bone.home.interfase;

/**
 * 类描述：刷新捡粪
 *
 */
public interface OnHomeRefreshBucketListener {

    void onRefreshBucket();
}
