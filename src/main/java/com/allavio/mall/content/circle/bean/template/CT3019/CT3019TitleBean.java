/*
 * Holds a title, a round label and one target, and turns them into two styled text segments for
 * mixed-text display.
 */
package com.allavio.mall.content.circle.bean.template.CT3019;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CT3019TitleBean {
    public String round;
    public String title;
    public EpetTargetBean target;

    public void parse(JSONObject json){
        if (json == null){
            return;
        }
        round = json.optString("round");
        title = json.optString("title");
        target = new EpetTargetBean(json.optJSONObject("target"));
    }

    /**
     * Builds a new list on each call: the title first, then the round with a leading space in
     * another color, both sharing the target. For example, title "Final" and round "R2" give
     * "Final" and " R2".
     */
    public List<MixItemBean> getTitle(){
        List<MixItemBean> list = new ArrayList<>();
        list.add(new MixItemBean(title,13,"#586B95",false).setTarget(target));
        list.add(new MixItemBean(String.format(" %s", round),13,"#FF7070",false).setTarget(target));
        return list;
    }
}
