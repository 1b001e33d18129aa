/*
 * Activity card of view type 2 whose extend_data holds ranking rows. parse fills the base fields,
 * then reads has_more and converts rank_data through RankJSONHelper.parseTemplate1000 with the
 * value 1001. showMore decides from the row count, not from has_more.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.rank.RankJSONHelper;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;

import java.util.List;

public class IndexActiveTemplateShitBean extends BaseActiveBean {

    private boolean hasMore;
    private List<BaseRTBean> rankData;

    public IndexActiveTemplateShitBean() {
        super(2);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if(jsonObject == null){
            return;
        }
        // Without extend_data, hasMore and rankData keep their earlier values.
        final JSONObject extendData = jsonObject.getJSONObject("extend_data");
        if(extendData != null){
            setHasMore(extendData.getBooleanValue("has_more"));
            rankData = RankJSONHelper.parseTemplate1000(extendData.getJSONArray("rank_data"), 1001);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<BaseRTBean> getRankData() {
        return rankData;
    }

    /**
     * True for three or more rows: three rows give true, two give false, and null rankData gives
     * false.
     */
    public boolean showMore(){
        return this.rankData != null && this.rankData.size() >= 3;
    }
}
