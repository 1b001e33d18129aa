/*
 * Title row of a schedule group, created with item type 2 and then filled by parse from the
 * group's JSON. Calling parse with null leaves both texts as they were.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * <pre>
 *     Description: 赛程分组标题（group_info）
 * </pre>
 */
public class PKDPlantTemplateTitleBean extends BaseBean {
    private String title;
    private String subtitle;

    public PKDPlantTemplateTitleBean() {
        // Passes 2 to BaseBean's constructor, so the row's type is fixed here and not read from
        // the JSON.
        super(2);
    }

    public void parse(JSONObject item) {
        if (item == null) {
            return;
        }
        title = item.getString("title");
        subtitle = item.getString("subtitle");
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
