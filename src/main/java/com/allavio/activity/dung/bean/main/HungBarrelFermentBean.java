/*
 * Holds one fermenting barrel's state, read from a fastjson object by parse, which sends every key
 * through the setters so their conversions apply. Progress fractions are stored as whole
 * percentages. The countdown is started by setLeftSeconds and then lowered one step at a time by
 * globalSecondChanged. Upgrade cost, level names, speed and capacity are kept as the raw strings
 * the server sent.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONObject;

public class HungBarrelFermentBean {

    private String needPlastics;

    private String level;

    private String nextLevelManure;

    private String name;

    /**
     * True only while the last value given to setLeftSeconds was above zero; globalSecondChanged
     * does not update it.
     */
    private boolean counting = false;

    /**
     * Seconds left in the current fermentation, never pushed below 0 by the per-second tick.
     */
    private int leftSeconds;

    /**
     * Whole percentages produced by the float setters, so they are ready for a 0 to 100 progress
     * display.
     */
    private int damageDegree ;
    private int capacityProcess;

    private String speed;
    private String capacity;

    /**
     * A null object returns at once and keeps every earlier value, so a bean can be parsed again
     * to refresh it.
     */
    public void parse(JSONObject json){
        if(json == null){
            return;
        }
        setNeedPlastics(json.getString("need_plastics"));
        setLevel(json.getString("level"));
        setNextLevelManure(json.getString("next_level_manure"));
        setName(json.getString("name"));
        setLeftSeconds(json.getIntValue("left_seconds"));
        setDamageDegree(json.getFloatValue("damage_degree"));
        setCapacityProcess(json.getFloatValue("capacity_process"));
        setSpeed(json.getString("speed"));
        setCapacity(json.getString("capacity"));
    }

    /**
     * "need_plastics": "1", //当前升级需要的塑料
     * "level": "L2", //当前等级 L1:1级 L2:2级
     * "next_level_manure": "L2", //升级后获得的肥料
     * "name": "农村大锅", //肥桶的名字
     * "speed": "4", //肥桶发酵速度
     * "capacity": "8", //肥桶容量
     * "capacity_process": 0, //肥桶盛装进度 用当前盛装斤数/总斤数算出来
     * "damage_degree": "0", //肥桶损坏程度 (使用进度)
     * "left_seconds": 0 //离发酵结束还有多少秒 大于0就是还在发酵，小于0就是不在发酵
     */

    public void setNeedPlastics(String needPlastics) {
        this.needPlastics = needPlastics;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNextLevelManure(String nextLevelManure) {
        this.nextLevelManure = nextLevelManure;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    /**
     * Also updates the counting flag: 0 or a negative value marks the barrel as not fermenting.
     */
    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
        setCounting(this.leftSeconds > 0);
    }

    /**
     * Meant to be called once per elapsed second; for example 1 becomes 0 and a later call on 0
     * stays 0, and the new value is returned.
     */
    public int globalSecondChanged(){
        leftSeconds = Math.max(leftSeconds - 1, 0);
        return leftSeconds;
    }

    /**
     * Scales a 0 to 1 fraction and truncates it, so 0.375 becomes 37 and 0.999 becomes 99.
     */
    public void setDamageDegree(float damageDegree) {
        this.damageDegree = (int)(damageDegree * 100);
    }

    public void setCapacityProcess(float capacityProcess) {
        this.capacityProcess = (int)(capacityProcess * 100);
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getNeedPlastics() {
        return needPlastics;
    }

    public String getLevel() {
        return level;
    }

    public String getNextLevelManure() {
        return nextLevelManure;
    }

    public String getName() {
        return name;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public int getDamageDegree() {
        return damageDegree;
    }

    public int getCapacityProcess() {
        return capacityProcess;
    }

    public String getSpeed() {
        return speed;
    }

    public String getCapacity() {
        return capacity;
    }

    public boolean isCounting() {
        return counting;
    }
}
