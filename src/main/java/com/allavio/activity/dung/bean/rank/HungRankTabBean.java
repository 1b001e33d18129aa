/*
 * Adds a JSONObject param and a phase index to the text-and-icon tab item. HungRankBean fills
 * param from each rank_list entry, while phaseIndex starts at 0 and changes only through its
 * setter.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.ItemTextIconBean;

public class HungRankTabBean extends ItemTextIconBean {
    private int phaseIndex = 0;
    private JSONObject param;

    public int getPhaseIndex() {
        return phaseIndex;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.phaseIndex = phaseIndex;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }
}
