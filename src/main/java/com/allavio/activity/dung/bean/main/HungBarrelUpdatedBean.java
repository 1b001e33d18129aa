/*
 * Carries the result shown after a barrel upgrade: a title, the new level text, and the before and
 * after capacity and speed. It reuses HungBarrelUpdateBean.LevelBean for the level pairs.
 */
package com.allavio.activity.dung.bean.main;

/**
 * 发酵桶升级成功的数据（level_upgrade），由 fastjson 解析
 */
public class HungBarrelUpdatedBean {
    private String title;
    /**
     * 升级后的等级文案
     */
    private String level;
    /**
     * Private, with getter and setter pairs named after the snake-case keys, so binding goes
     * through the setters.
     */
    private HungBarrelUpdateBean.LevelBean current_level;
    private HungBarrelUpdateBean.LevelBean next_level;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public HungBarrelUpdateBean.LevelBean getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(HungBarrelUpdateBean.LevelBean current_level) {
        this.current_level = current_level;
    }

    public HungBarrelUpdateBean.LevelBean getNext_level() {
        return next_level;
    }

    public void setNext_level(HungBarrelUpdateBean.LevelBean next_level) {
        this.next_level = next_level;
    }
}
