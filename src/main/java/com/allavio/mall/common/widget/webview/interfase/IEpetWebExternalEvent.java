/*
 * Callbacks that show or hide the page's header, menu and close controls.
 */
package com.allavio.mall.common.widget.webview.interfase;

/**
 * Web相关对外的View显示隐藏回调
 */
public interface IEpetWebExternalEvent {
    void showHead(boolean show);
    void showMenu(boolean show);
    void showClose(boolean show);
}
