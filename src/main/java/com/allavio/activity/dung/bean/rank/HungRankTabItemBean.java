/*
 * Models one ranking type tab. parse reads the title, the param object both raw and as a
 * HungRankTypeParamBean, a checked flag, and a list of week sub-filter items. The checked
 * sub-filter item sets phaseIndex. getSubCheckedIndex recomputes that position from the current
 * list instead of reading the stored field.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.widget.ZLTabView;

import java.util.ArrayList;
import java.util.List;

public class HungRankTabItemBean extends ItemTextBean {
    private boolean check=false;
    private HungRankTypeParamBean param;
    private JSONObject paramObj;
    private List<ZLTabView.ZLTabEntity> subFilter = new ArrayList<>();

    private int phaseIndex = 0;
    public HungRankTabItemBean parse(JSONObject data){
        if(data != null) {
            this.setText(data.getString("title"));
            this.setParamObj(data.getJSONObject("param"));
            this.setParam(new HungRankTypeParamBean().parse(data.getJSONObject("param")));
            // Only the string "1" counts as checked; an absent key or any other value gives false.
            this.setCheck("1".equals(data.getString("checked")));
            JSONArray datas = data.getJSONArray("sub_filter");
            // The list is cleared first, so a second parse on the same instance replaces the old
            // entries instead of appending to them.
            subFilter.clear();
            for(int i=0;datas != null && i<datas.size();i++){
                HungRankTabWeekItemBean item = new HungRankTabWeekItemBean().parse(datas.getJSONObject(i));
                subFilter.add(item);
                // If several entries are checked, the last one wins; for example, flags 0,1,1 give
                // phaseIndex 2. If none is checked, phaseIndex keeps its earlier value, which is 0
                // on a fresh bean.
                if(item.isCheck()){
                    phaseIndex = i;
                }
            }
        }
        return this;
    }

    public HungRankTypeParamBean getParam() {
        return param;
    }

    public void setParam(HungRankTypeParamBean param) {
        this.param = param;
    }

    public List<ZLTabView.ZLTabEntity> getSubFilter() {
        return subFilter;
    }

    public void setSubFilter(List<ZLTabView.ZLTabEntity> subFilter) {
        this.subFilter = subFilter;
    }

    public int getPhaseIndex() {
        return phaseIndex;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.phaseIndex = phaseIndex;
    }

    /**
     * Returns the first checked sub-filter, or 0 when none is checked or the list is empty. With
     * flags 0,1,1 this gives 1, unlike phaseIndex.
     */
    public int getSubCheckedIndex(){
        for(int i=0;i<this.getSubFilter().size();i++){
            if(this.getSubFilter().get(i).isCheck()){
                return i;
            }
        }
        return 0;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public JSONObject getParamObj() {
        return paramObj;
    }

    public void setParamObj(JSONObject paramObj) {
        this.paramObj = paramObj;
    }
}
