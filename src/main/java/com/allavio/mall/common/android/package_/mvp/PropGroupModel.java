/*
 * Turns a prop JSON array into either fixed-size pages or a flat list. parse1 builds pages of 16
 * slots, pads the last page with empty entries, and records the first page holding an item with a
 * new tip. parse3 rebuilds the flat list, and parseMakeData fills the recommended list, which
 * exists only when the model is built with isSelf true. Each parse replaces earlier results inside
 * the same list instances the getters return.
 */
package com.allavio.mall.common.android.package_.mvp;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class PropGroupModel {
    private final List<PropGroupBean> groupBeans;
    private final List<PropListBean> propListBeans;
    /**
     * Stays null when the model is constructed with isSelf false.
     */
    private List<PropMakeBean> propMakeBeans;
    public final int singleGroupSize = 16;
    /**
     * -1 means no page has a new-tip item. It is reset on every parse1 call.
     */
    private int mDefaultSelectedGroup = -1;

    public PropGroupModel(boolean isSelf){
        this.groupBeans = new ArrayList<>();
        this.propListBeans = new ArrayList<>();
        if(isSelf){
            this.propMakeBeans = new ArrayList<>();
        }
    }

    public void parse1(JSONArray arr, int size) {
        // Earlier pages are dropped first, so a zero size leaves an empty group list.
        this.groupBeans.clear();
        this.mDefaultSelectedGroup = -1;
        if(size == 0){
            return;
        }
        // Up to 16 items go into a single page (index 0) through the bean's bulk addData. This
        // path leaves the default selection at -1. For example, 10 items make one page.
        if(size <= singleGroupSize){
            PropGroupBean bean = new PropGroupBean(0);
            bean.addData(true, arr, size);
            this.groupBeans.add(bean);
            return;
        }

        // Split into pages of singleGroupSize, padding the last page with empty slots
        int groupSize = size / singleGroupSize;
        // Rounds the page count up. For example, 35 items: 35 / 16 = 2 with remainder 3, so 3
        // pages.
        if(size % singleGroupSize != 0) groupSize += 1;
        int index = 0;
        for(int i = 0; i < groupSize; i++) {
            PropGroupBean bean = new PropGroupBean(i);
            for(int k = 0; k < singleGroupSize; k ++){
                PropListBean childBean;
                // Slots past the last item are filled with null entries. With 35 items, slots 35
                // to 47 of the third page are empty.
                if(index < size) {
                    childBean = bean.addData(true, arr.getJSONObject(index));
                    // Only the first page that holds a new-tip item is kept. Later matches are
                    // ignored.
                    if (mDefaultSelectedGroup == -1 && childBean.hasNewTip()) {
                        mDefaultSelectedGroup = i;
                    }
                }else{
                    bean.addData(true, null);
                }
                index++;
            }
            this.groupBeans.add(bean);
        }
    }

    /**
     * Clears and then refills the flat list. When size is 0 the array is never read, so it may be
     * null.
     */
    public void parse3(JSONArray arr, int size) {
        this.propListBeans.clear();
        PropListBean bean;
        if(size > 0){
            for(int index = 0; index < size; index ++){
                // Flat-list beans are built with false, while parse1 adds its items with true.
                bean = new PropListBean(false, arr.getJSONObject(index));
                this.propListBeans.add(bean);
            }
        }
    }

    public void parseMakeData(JSONArray arr) {
        JSONHelper.parseArray(propMakeBeans, true, arr, PropMakeBean.class);
    }

    public int getDefaultSelectedGroup() {
        return mDefaultSelectedGroup;
    }

    public List<PropGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public List<PropListBean> getPropListBeans() {
        return propListBeans;
    }

    public List<PropMakeBean> getPropMakeBeans() {
        return propMakeBeans;
    }
}
