/*
 * A hook that turns edit-box content into a formatted String.
 */
package com.allavio.widget.textview;

/**
 * 编辑框格式化钩子
 */
public interface IEditFormatFilter {
    String formatContent(CharSequence source);
}
