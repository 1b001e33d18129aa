/*
 * Builds the open-box display entry of a detail template from the JSON "article_list" array. Each
 * element becomes an ImageBean, and the items are bracketed by one view-type-1 bean at each end.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

/**
 * 类名：BDTemplateOpenShowDefaultBean
 * 包名：com.allavio.bone.mall.bean.detail
 */
public class BDTemplateOpenShowDefaultBean extends BaseTemplateBean {
    private ArrayList<ImageBean> articleList;

    public BDTemplateOpenShowDefaultBean(JSONObject json) {
        super(TEMPLATE_OPEN_BOX_SHOW);

        JSONArray article_list = json.getJSONArray("article_list");
        int article_size = article_list == null ? 0 : article_list.size();
        // The list is created only for a non-empty array, so getArticleList returns null when
        // there are no articles. Three articles give five entries.
        if (article_size > 0) {
            articleList = new ArrayList<>();
            ImageBean headerBean = new ImageBean();
            headerBean.setViewType(1);
            articleList.add(headerBean);
            for (int i = 0; i < article_size; i++) {
                articleList.add(new ImageBean().parserJson4(article_list.getJSONObject(i)));
            }
            ImageBean endBean = new ImageBean();
            endBean.setViewType(1);
            articleList.add(endBean);
        }
    }

    public ArrayList<ImageBean> getArticleList() {
        return articleList;
    }
}
