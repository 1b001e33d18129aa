/*
 * Carries what the barrel-status panel displays, read from a fastjson object by parse. Each scalar
 * is stored as the string the server sent, with no number parsing, so leftSeconds is text here and
 * not a countdown. The fermenting contents are kept as the raw JSONArray for the view to read.
 * Calling parse again overwrites every field, and a key that is absent becomes null.
 */
package com.allavio.activity.dung.bean.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BucketStatusBean {
    /**
     * The unconverted "ferment_content" array; its entry format is decided by whoever reads it.
     */
    private JSONArray fermentContent;
    private String waitFermentWeight;
    private String leftTime;
    private String title;
    private String outputWeight;
    private String leftSeconds;
    private String speed;
    private String capacity;
    private String fermentLevel;


    /**
     * A null object returns without changing anything; otherwise every field is replaced,
     * including with null for keys the response lacks.
     */
    public void parse(JSONObject json){
        if(json == null){
            return;
        }
        setFermentContent(json.getJSONArray("ferment_content"));
        setWaitFermentWeight(json.getString("wait_ferment_weight"));
        setLeftTime(json.getString("left_time"));
        setTitle(json.getString("title"));
        setOutputWeight(json.getString("output_weight"));
        setLeftSeconds(json.getString("left_seconds"));
        setSpeed(json.getString("speed"));
        setFermentLevel(json.getString("ferment_level"));
        setCapacity(json.getString("capacity"));
    }

    public void setFermentContent(JSONArray fermentContent) {
        this.fermentContent = fermentContent;
    }

    public void setWaitFermentWeight(String waitFermentWeight) {
        this.waitFermentWeight = waitFermentWeight;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOutputWeight(String outputWeight) {
        this.outputWeight = outputWeight;
    }

    /**
     * Stored as text, unlike the int countdown in the ferment bean.
     */
    public void setLeftSeconds(String leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setFermentLevel(String fermentLevel) {
        this.fermentLevel = fermentLevel;
    }

    public JSONArray getFermentContent() {
        return fermentContent;
    }

    public String getWaitFermentWeight() {
        return waitFermentWeight;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public String getTitle() {
        return title;
    }

    public String getOutputWeight() {
        return outputWeight;
    }

    public String getLeftSeconds() {
        return leftSeconds;
    }

    public String getSpeed() {
        return speed;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getFermentLevel() {
        return fermentLevel;
    }
}
