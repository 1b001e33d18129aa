/*
 * Carries the six values of a fermentation result as Strings, each with a plain getter and setter
 * and no parsing logic. Nothing in this class fills the fields, so whatever builds the bean
 * decides their format. Because left_seconds is text, any countdown arithmetic needs a numeric
 * conversion by the caller.
 */
package com.allavio.activity.dung.bean.main;

/**
 * 发酵处理结果信息
 */
public class HungBarrelFermentDialogBean {
    /**
     * 发酵产出时间
     */
    private String left_time;
    /**
     * 发酵产出时间，单位：秒
     */
    private String left_seconds;
    /**
     * 产出多少便便
     */
    private String output_weight;
    /**
     * 待发酵的重量
     */
    private String wait_ferment_weight;
    /**
     * 生产速度
     */
    private String speed;
    /**
     * 加速到几级了
     */
    private String ferment_level;

    public String getLeft_time() {
        return left_time;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
    }

    public String getOutput_weight() {
        return output_weight;
    }

    public void setOutput_weight(String output_weight) {
        this.output_weight = output_weight;
    }

    public String getWait_ferment_weight() {
        return wait_ferment_weight;
    }

    public void setWait_ferment_weight(String wait_ferment_weight) {
        this.wait_ferment_weight = wait_ferment_weight;
    }

    public String getLeft_seconds() {
        return left_seconds;
    }

    /**
     * Stores the text as given with no check that it holds digits, so an empty or non-numeric
     * value reaches the reader unchanged.
     */
    public void setLeft_seconds(String left_seconds) {
        this.left_seconds = left_seconds;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getFerment_level() {
        return ferment_level;
    }

    public void setFerment_level(String ferment_level) {
        this.ferment_level = ferment_level;
    }
}
