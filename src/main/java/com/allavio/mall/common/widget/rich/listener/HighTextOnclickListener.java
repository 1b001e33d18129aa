/*
 * Callback that receives the click data of a tapped highlighted span.
 */
package com.allavio.mall.common.widget.rich.listener;

public interface HighTextOnclickListener{
    void textOnclickEvent(String content);
}
