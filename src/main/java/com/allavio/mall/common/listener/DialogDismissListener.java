/*
 * Declares one no-argument dismiss callback that implementing classes must provide.
 */
package com.allavio.mall.common.listener;

public interface DialogDismissListener {
    void dismiss();
}
