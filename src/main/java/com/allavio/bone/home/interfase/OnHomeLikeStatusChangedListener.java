package com.allavio.bone.home.interfase;

/**
 * Single-method listener, so callers can pass a lambda.
 */
public interface OnHomeLikeStatusChangedListener {

    /**
     * 喜欢时事件回调
     *
     * @param canLike true为喜欢了，false为取消喜欢
     */
    void likeStatusChanged(boolean canLike);

}
