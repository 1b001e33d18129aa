/*
 * Holds the page-level data of the order list: a title, option entries, type tabs and the
 * right-side button. It does no parsing of its own. All fields start null and are filled only
 * through the setters by the code that builds it.
 */
package com.allavio.bone.order.list.bean;

import java.util.ArrayList;

public class OrderListMainBean {
    //标题
    private String title;
    //存放选项信息
    private ArrayList<OrderListOptionBean> optionBeans;
    //type信息
    private ArrayList<OrderListTitleTypeBean> typeBeans;
    //右侧按钮信息
    private OrderListRightButtonBean rightButtonBean;

    public void setRightButtonBean(OrderListRightButtonBean rightButtonBean) {
        this.rightButtonBean = rightButtonBean;
    }

    /**
     * Each OrderListTitleTypeBean carries its own selected flag. Nothing here keeps exactly one of
     * them selected.
     */
    public void setTypeBeans(ArrayList<OrderListTitleTypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    public void setOptionBeans(ArrayList<OrderListOptionBean> optionBeans) {
        this.optionBeans = optionBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OrderListRightButtonBean getRightButtonBean() {
        return rightButtonBean;
    }

    public ArrayList<OrderListTitleTypeBean> getTypeBeans() {
        return typeBeans;
    }

    public ArrayList<OrderListOptionBean> getOptionBeans() {
        return optionBeans;
    }

    public String getTitle() {
        return title;
    }
}
