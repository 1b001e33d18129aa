/*
 * Contract for a tag item: its item type and an automatic line-break flag.
 */
package com.allavio.widget.tag3.interfase;

public interface ITagBean {

    int getItemType();
    boolean isAutoLinefeed();
}
