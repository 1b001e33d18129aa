/*
 * Groups item beans into one list-backed unit, replaced wholesale by addData and read by index
 * through getItem.
 */
package com.allavio.mall.content.circle.bean.template.CT3020;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CT3020NewsBean extends BaseBean {

    private final List<CT3020ItemBean> itemBeans;

    public CT3020NewsBean() {
        super(2);
        itemBeans = new ArrayList<>();
    }

    public CT3020NewsBean(CT3020ItemBean dataBean) {
        super(2);
        this.itemBeans = new ArrayList<>();
        itemBeans.add(dataBean);
    }

    public void addData(List<CT3020ItemBean> data) {
        // Clears before adding, so addData replaces the contents rather than appending.
        this.itemBeans.clear();
        this.itemBeans.addAll(data);
    }

    public List<CT3020ItemBean> getData() {
        return itemBeans;
    }

    public boolean isEmpty() {
        return itemBeans.isEmpty();
    }

    public int getSize() {
        return itemBeans.size();
    }

    /**
     * Returns null instead of throwing when pos is out of range; with three items, pos 3 or -1
     * gives null.
     */
    public CT3020ItemBean getItem(int pos) {
        if (pos >= 0 && pos < itemBeans.size()) {
            return itemBeans.get(pos);
        }
        return null;
    }
}
