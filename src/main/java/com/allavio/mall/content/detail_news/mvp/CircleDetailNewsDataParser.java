/*
 * Extends the circle data parser for the "circle_detail" source and also records the like state
 * from each template-3011 item it handles.
 */
package com.allavio.mall.content.detail_news.mvp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;

public class CircleDetailNewsDataParser extends CircleDataParse {

    //是否已经点赞
    public boolean isLiked;

    public CircleDetailNewsDataParser() {
        super("circle_detail");
    }

    @Override
    protected JSONObject generateTemplate3011Handler(JSONObject itemData, JSONObject nextItem, String nextLastId, String nextDoBefore) {
        JSONObject handleResultJson = super.generateTemplate3011Handler(itemData, nextItem, nextLastId, nextDoBefore);
        // Keeps the value from the last such item parsed; a missing key yields false.
        this.isLiked = handleResultJson.getBooleanValue("like_state");
        return handleResultJson;
    }
}
