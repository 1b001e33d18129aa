/*
 * Turns fastjson arrays of rank entries into lists of BaseRTBean that RankTemplateAdapter can
 * show. parseRankTemplate reads each element's "template_id" and keeps only entries whose id is
 * "1000", parsing their nested "data" object. parseTemplate1000 treats every element itself as an
 * RT1000Bean body and uses a view type chosen by the caller. Both return a new, empty ArrayList
 * for null or empty input.
 */
package com.allavio.mall.common.android.rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.android.rank.bean.RT1000Bean;

import java.util.ArrayList;
import java.util.List;

public class RankJSONHelper {

    public static List<BaseRTBean> parseRankTemplate(JSONArray listJson){
        List<BaseRTBean> beans = new ArrayList<>();
        int listSize = listJson == null ? 0 : listJson.size();
        if(listSize == 0){
            return beans;
        }
        JSONObject itemJson;
        for (int i = 0; i < listSize; i++) {
            itemJson = listJson.getJSONObject(i);
            String templateId = itemJson.getString("template_id");
            // Entries with any other template_id are skipped without notice, so three inputs with
            // ids "1000", "2000", "1000" give a list of two.
            if("1000".equals(templateId)){
                RT1000Bean rt1000Bean = new RT1000Bean();
                rt1000Bean.setTemplateId(templateId);
                // The string "1000" parses to 1000, which equals BaseRTBean.RANK_TEMPLATE_1000, so
                // the adapter picks the standard layout.
                rt1000Bean.setViewType(Integer.parseInt(templateId));
                rt1000Bean.parse(itemJson.getJSONObject("data"));
                beans.add(rt1000Bean);
            }
        }
        return beans;
    }

    public static List<BaseRTBean> parseTemplate1000(JSONArray listJson, int viewType){
        List<BaseRTBean> beans = new ArrayList<>();
        int listSize = listJson == null ? 0 : listJson.size();
        if(listSize == 0){
            return beans;
        }
        JSONObject itemJson;
        for (int i = 0; i < listSize; i++) {
            itemJson = listJson.getJSONObject(i);
            RT1000Bean rt1000Bean = new RT1000Bean();
            // Passing BaseRTBean.RANK_TEMPLATE_1000_SMALL (1001) here makes the same bean bind to
            // the small layout.
            rt1000Bean.setViewType(viewType);
            rt1000Bean.parse(itemJson);
            beans.add(rt1000Bean);
        }
        return beans;
    }

}
