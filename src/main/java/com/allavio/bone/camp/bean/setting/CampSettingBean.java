/*
 * Holds a camp's settings read from a fastjson object. parse fills the name, the welcome words and
 * the auto-match flag, then passes the nested "level" and "comfort" objects to two fixed Item
 * holders, each of which keeps a text and a jump target.
 */
package com.allavio.bone.camp.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampSettingBean {
    /**
     * Both holders are final and created up front, so callers can read them even after a null
     * input; their fields then stay null.
     */
    public final Item level=new Item();
    public final Item comfort=new Item();
    public String campName;
    public String welcomeWords;
    public boolean isAutoMatch;

    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        campName = data.getString("camp_name");
        welcomeWords = data.getString("welcome_words");
        level.parse(data.getJSONObject("level"));
        comfort.parse(data.getJSONObject("comfort"));
        // getBooleanValue gives false when is_auto_match is absent.
        isAutoMatch = data.getBooleanValue("is_auto_match");
    }

    public static class Item {
        public String text;
        public EpetTargetBean target;

        public void parse(JSONObject data) {
            if (data == null) {
                return;
            }
            text = data.getString("text");
            target = new EpetTargetBean(data.getJSONObject("target"));
        }
    }
}
