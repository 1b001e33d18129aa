/*
 * Groups prop list items under one group number, together with the list adapter that shows them.
 * addData creates each PropListBean with this group number already set. clear empties the items
 * but leaves the adapter as it is.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.package_.adapter.PropListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc  : 道具分组
 * </pre>
 */
public class PropGroupBean {
    /**
     * Copied into every PropListBean that addData creates.
     */
    private final int group;
    /**
     * 分组的适配器
     */
    private PropListAdapter adapter;
    /**
     * 分组的数据
     */
    private final List<PropListBean> items = new ArrayList<>();

    public PropGroupBean(int group) {
        this.group = group;
    }

    public void setAdapter(PropListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter is not notified here; the caller has to refresh it.
     */
    public void clear() {
        this.items.clear();
    }

    public PropListBean addData(boolean isSelf, JSONObject data) {
        PropListBean propListBean = new PropListBean(isSelf, group, data);
        this.items.add(propListBean);
        return propListBean;
    }

    /**
     * length comes from the caller and must not exceed arrays.size(); zero or a negative value
     * adds nothing.
     */
    public void addData(boolean isSelf, JSONArray arrays, int length) {
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                PropListBean itemData = new PropListBean(isSelf, group, arrays.getJSONObject(i));
                this.items.add(itemData);
            }
        }
    }

    public int getGroup() {
        return group;
    }

    public PropListAdapter getAdapter() {
        return adapter;
    }

    public List<PropListBean> getItems() {
        return items;
    }
}
