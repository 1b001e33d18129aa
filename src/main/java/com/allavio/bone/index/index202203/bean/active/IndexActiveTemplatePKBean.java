/*
 * Activity card of view type 1 whose extend_data carries an article list. parse first fills the
 * base fields, then rebuilds articleList with one IAPKTemplateCircleBean per element of
 * article_list. When has_more is true, it also appends an IAPKTemplateMoreBean that holds
 * more_target, so the list mixes two BaseBean kinds.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class IndexActiveTemplatePKBean extends BaseActiveBean {
    private boolean hasMore;
    private EpetTargetBean moreTarget;
    /**
     * Final and cleared on each parse, so a caller holding the list from getArticleList sees it
     * refilled in place.
     */
    private final List<BaseBean> articleList = new ArrayList<>();

    public IndexActiveTemplatePKBean() {
        super(1);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if(jsonObject == null){
            return;
        }
        // Clearing before reading prevents duplicate entries when parse runs again on the same
        // instance.
        articleList.clear();
        JSONObject extendData = jsonObject.getJSONObject("extend_data");
        if(extendData != null){
            setHasMore(extendData.getBooleanValue("has_more"));
            setMoreTarget(new EpetTargetBean(extendData.getJSONObject("more_target")));
            JSONArray articleList = extendData.getJSONArray("article_list");
            // A missing article_list counts as zero entries instead of failing on size().
            final int count = articleList == null ? 0 : articleList.size();
            if(count > 0){
                for(int index=0; index < count; index ++){
                    IAPKTemplateCircleBean templateCircleBean = new IAPKTemplateCircleBean();
                    templateCircleBean.parse(articleList.getJSONObject(index));
                    this.articleList.add(templateCircleBean);
                }
            }
        }
        // A trailing "more" item is appended when the server reports more entries
        if(hasMore){
            // When extend_data is absent, hasMore and moreTarget keep their values from an earlier
            // parse, so the more item can still be appended with the old target.
            this.articleList.add(new IAPKTemplateMoreBean(moreTarget));
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMoreTarget(EpetTargetBean moreTarget) {
        this.moreTarget = moreTarget;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public EpetTargetBean getMoreTarget() {
        return moreTarget;
    }

    public List<BaseBean> getArticleList() {
        return articleList;
    }
}
