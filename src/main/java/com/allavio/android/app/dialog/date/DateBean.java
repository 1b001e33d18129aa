/*
 * Tree node for the date picker. Top-level beans are the years, and each year's child list holds
 * its months. value is what the pickers report, and a non-empty name replaces the number as the
 * displayed text.
 */
package com.allavio.android.app.dialog.date;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期类
 */
public class DateBean {

    public int value;
    public String name;
    /**
     * Stays null until a child is given, so callers such as formatMonthItemData must handle null.
     */
    public List<DateBean> child=null;

    public DateBean(int value ,String name){
        setValue(value);
        setName(name);
    }

    public DateBean(int value ,String name,DateBean dateBean){
        setValue(value);
        setName(name);
        child = new ArrayList<>();
        child.add(dateBean);
    }

    /**
     * Stores the given list object itself, so later changes to that list show up here, and
     * addChild adds to it.
     */
    public DateBean(int value ,String name,List<DateBean> dateBeans){
        child = dateBeans;
        setValue(value);
        setName(name);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates the child list on first use, so addChild works on beans built without children.
     */
    public void addChild(DateBean dateBean){
        if(child==null){
            child = new ArrayList<>();
        }
        child.add(dateBean);
    }

    public void addChild(List<DateBean> dateBeans){
        if(child==null){
            child = new ArrayList<>();
        }
        child.addAll(dateBeans);
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public List<DateBean> getChild() {
        return child;
    }
}
