/*
 * Holds one optional icon read from a JSON object; the icon field stays null when the object is
 * null or lacks an "icon" key.
 */
package com.allavio.pet.life.cp.bean.luck;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class LuckDayChineseAnimal extends BaseBean {
    public ImageBean icon;
    public LuckDayChineseAnimal(JSONObject jsonObject){
        if(null!=jsonObject && jsonObject.containsKey("icon")){
            this.icon = new ImageBean().parserJson4(jsonObject.getJSONObject("icon"));
        }
    }
}
