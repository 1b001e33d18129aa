/*
 * Models one top-level navigation entry whose text and param come from JSON and whose sub_filter
 * array becomes a list of TabWeekItemBean tabs. parse records the index of the checked sub tab in
 * selected, or -1 when there are none, and getCurrentSelected turns that index into a tab,
 * clamping it to the last entry. getPhaseIndex, setPhaseIndex, getSelected and setSelected all
 * read or write that same index.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.widget.ZLTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级导航
 */
public class TableItemBean extends ItemTextBean {
    private boolean check = false;
    private JSONObject param;
    private int selected = 0;
    /**
     * Final, so getSubFilter always hands out the same list; setSubFilter copies entries into it
     * instead of replacing it.
     */
    private final List<ZLTabView.ZLTabEntity> subFilter = new ArrayList<>();

    public TableItemBean() {
    }

    public ZLTabView.ZLTabEntity getCurrentSelected() {
        if(subFilter.isEmpty() || getSelected()<0 ){
            return null;
        }
        // An index past the end is pulled back to the last tab and stored, e.g. selected 5 with 3
        // tabs becomes 2.
        if(this.selected>=subFilter.size()){
            this.selected=subFilter.size()-1;
        }
        return subFilter.get(this.selected);
    }


    public TableItemBean parse(JSONObject jsonData) {
        if(jsonData==null){
            return this;
        }
        this.setText(jsonData.getString("title"));
        this.param=jsonData.getJSONObject("param");
        this.setCheck(jsonData.getBooleanValue("checked"));

        subFilter.clear();
        final JSONArray array = jsonData.getJSONArray("sub_filter");
        int count=array==null?0:array.size();
        if(count>0){
            for(int i=0; i<count; i++){
                TabWeekItemBean itemBean=new TabWeekItemBean();
                itemBean.parse(array.getJSONObject(i));
                subFilter.add(itemBean);
                // If several tabs are checked the last one wins; if none is, selected keeps its
                // previous value, which is 0 on a fresh bean.
                if(itemBean.isCheck()){
                   this.selected=i;
                }
            }
        }else{
            this.selected=-1;
        }
        return this;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public boolean isCheck() {
        return check;
    }

    public List<ZLTabView.ZLTabEntity> getSubFilter() {
        return subFilter;
    }

    public void setSubFilter(List<ZLTabView.ZLTabEntity> subFilter) {
        this.subFilter.clear();
        this.subFilter.addAll(subFilter);
    }

    /**
     * The phase (sub filter) index is the selected index that parse sets.
     */
    public int getPhaseIndex() {
        return selected;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.selected = phaseIndex;
    }

    /**
     * The first checked sub filter, or 0 when none is checked.
     */
    public int getSubCheckedIndex() {
        for (int i = 0; i < subFilter.size(); i++) {
            if (subFilter.get(i).isCheck()) {
                return i;
            }
        }
        return 0;
    }

    public int getSelected() {
        return selected;
    }

    public JSONObject getParam() {
        return param;
    }
}
