/*
 * Item data for one tab cell: its title and selection flag.
 */
package com.allavio.bone.equity.view.table;

public interface ITabItemBean {
    String getTitle();
    boolean isSelected();
}
