/*
 * Single-method callback that lets an implementing cell respond to onResume.
 */
package com.allavio.mall.content.circle.interfase;

public interface IBaseCellLife {
    void onResume();
}
