/*
 * Parses one entry of the topic switch menu: its state image, list_type and name, plus the base
 * check flag taken from is_selected.
 */
package com.allavio.bone.index.index202203.bean.topic;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 话题切换菜单
 */
public class TopicMenuBean extends BaseBean implements JSONHelper.IData {

    private ImageBean stateImg;
    private String listType;
    private String name;

    @Override
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        stateImg = new ImageBean().parserJson4(json.getJSONObject("state_img"));
        listType = json.getString("list_type");
        name = json.getString("name");
        // getBooleanValue yields false when is_selected is missing, so such an entry is unchecked.
        // IndexTopicFragment uses the checked entry to choose which list_type to load first.
        super.setCheck(json.getBooleanValue("is_selected"));
    }

    public String getListType() {
        return listType;
    }

    public ImageBean getStateImg() {
        return stateImg;
    }

    public String getName() {
        return name;
    }
}
