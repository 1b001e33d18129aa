/*
 * Holds the data for the dialog shown before the ferment barrel is upgraded. Field and accessor
 * names mirror the JSON keys, snake case included, so renaming one stops that key from being
 * bound. LevelBean is also used by HungBarrelUpdatedBean, so both dialogs read the same level
 * shape.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONArray;

/**
 * 发酵桶升级确认弹窗的数据（FermentLevelUpInfo 的 dialog_object），由 fastjson 解析
 */
public class HungBarrelUpdateBean {
    /**
     * 当前等级和下一等级的容量、速度
     */
    public LevelBean current_level;
    /**
     * Same shape as current_level, so the dialog can show capacity and speed side by side before
     * and after the upgrade.
     */
    public LevelBean next_level;
    /**
     * 1：可以升级
     */
    public int can_level_up;

    private String title;
    /**
     * 图文混排的说明
     */
    private JSONArray content;
    /**
     * 升级需要的塑料数量
     */
    private String plastics_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSONArray getContent() {
        return content;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public String getPlastics_num() {
        return plastics_num;
    }

    public void setPlastics_num(String plastics_num) {
        this.plastics_num = plastics_num;
    }

    /**
     * 一个等级的容量和速度
     */
    public static class LevelBean {
        /**
         * Capacity and speed are strings and are displayed as given, with no unit conversion here.
         */
        private String capacity;
        private String speed;

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }
}
