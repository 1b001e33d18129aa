/*
 * Holds one recommended pet entry. Plain setters store the id, name and happiness text. The
 * avatar, task image, happiness icon and target setters take raw JSON and keep a bean parsed from
 * it, so the matching getters return the parsed objects rather than the JSON that was passed in.
 */
package com.allavio.mall.pet.add.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PetRecommendBean extends BaseBean {
    private int pid;    //宠物ID
    private String pet_name;    //宠物名称
    private ImageBean pet_avatar;   //宠物头像
    private String happiness;
    private ImageBean task_image;
    private ImageBean happiness_icon;
    private EpetTargetBean target;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    /**
     * Each call parses a fresh ImageBean with parserJson4; the JSONObject itself is not kept.
     */
    public void setPet_avatar(JSONObject pet_avatar) {
        this.pet_avatar = new ImageBean().parserJson4(pet_avatar);
    }

    public void setHappiness(String happiness) {
        this.happiness = happiness;
    }

    public void setTask_image(JSONObject task_image) {
        this.task_image = new ImageBean().parserJson4(task_image);
    }

    public void setHappiness_icon(JSONObject happiness_icon) {
        this.happiness_icon = new ImageBean().parserJson4(happiness_icon);
    }

    /**
     * Every call builds a new EpetTargetBean from the given JSON, replacing any earlier target.
     */
    public void setTarget(JSONObject target) {
            this.target = new EpetTargetBean(target);
    }

    public int getPid() {
        return pid;
    }

    public String getPet_name() {
        return pet_name;
    }

    public ImageBean getPet_avatar() {
        return pet_avatar;
    }

    public String getHappiness() {
        return happiness;
    }

    public ImageBean getTask_image() {
        return task_image;
    }

    public ImageBean getHappiness_icon() {
        return happiness_icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
