/*
 * Pet details for the daily test: id, name, luck level, avatar image with its target, and tags.
 * The avatar and level beans are final and updated in place by parse, so their getters return the
 * same instances across refreshes.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;

import java.util.ArrayList;
import java.util.List;

public class DayTestPetBean {
    private String pid;
    private String petName;
    public final List<DayTestTagBean> tags = new ArrayList<>();
    private final ImageBean avatarBean = new ImageBean();
    private final CT1000LuckLevelBean levelBean = new CT1000LuckLevelBean();

    /**
     * The avatar size is set once here to 100x100, and parse only replaces the URL and target.
     */
    public DayTestPetBean() {
        avatarBean.parserImageSize("100x100");
    }

    /**
     * Requires a non-null object, because the first getString dereferences it.
     */
    public void parse(JSONObject jsonObject) {
        setPid(jsonObject.getString("pid"));
        setPetName(jsonObject.getString("pet_name"));
        levelBean.parse(jsonObject.getJSONObject("luck_obj"));
        avatarBean.setImg_url(jsonObject.getString("avatar"));
        // Each parse attaches a newly built target from the "target" object, replacing the
        // previous one.
        avatarBean.setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));

        // Clearing before refilling makes a missing "tags" array produce an empty list.
        tags.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("tags");
        int count = jsonArray == null ? 0 : jsonArray.size();
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                tags.add(new DayTestTagBean(jsonArray.getJSONObject(index)));
            }
        }
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getPid() {
        return pid;
    }

    public String getPetName() {
        return petName;
    }

    public CT1000LuckLevelBean getLevelBean() {
        return levelBean;
    }

    public ImageBean getAvatarBean() {
        return avatarBean;
    }

    public List<DayTestTagBean> getTags() {
        return tags;
    }
}
