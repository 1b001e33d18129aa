/*
 * Single-method callback that passes a clicked follow target's URL string.
 */
package com.allavio.mall.personal.personal.support;

public interface FollowOnclickListener {
    void followOnclick(String url);
}
