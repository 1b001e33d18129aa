/*
 * Status bean for cp_status_ta_2 with the same level, progress and fate fields as cp_status_me_2,
 * but without removal entries. parse marks isParseData and copies each JSON value through its
 * setter. It then parses level_1 to level_7 of "interact_data" into the seven beans the
 * constructor pre-creates. fateValueRate is clamped to 0..1 on every set, and getLevelProcessInt
 * reports levelProcess as a truncated percentage.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.bean.interaction.CPHInteractionLevelBean;

public class CPStatusTa2Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return CP_STATUS_TA_2;
    }
    //跳转地址
    private EpetTargetBean cpDetailTarget;

    //level_degree	number	等级程度,用于文字
    private int levelDegree;

    //level_process	number	等级程度，用于进度百分比进度条
    private double levelProcess;

    //"second_level"
    private String cpLevel;
    //"12.37"
    private String currentValue;
    //0.5
    private float fateValueRate;
    //"…跳转地址"
    private EpetTargetBean fateTarget;

    /**
     * Becomes true on the first non-null object given to parse and is never set back to false in
     * this class.
     */
    public boolean isParseData = false;
    /**
     * levelNames sets the loop bound, so levelBeans needs at least as many slots, matched by
     * index.
     */
    private final String[] levelNames = {"level_1", "level_2", "level_3", "level_4", "level_5", "level_6", "level_7"};
    public final CPHInteractionLevelBean[] levelBeans = new CPHInteractionLevelBean[7];

    /**
     * Because all seven beans exist up front, the parse loop can call parse on each slot directly,
     * and readers before parse get empty beans rather than null.
     */
    public CPStatusTa2Bean() {
        levelBeans[0] = new CPHInteractionLevelBean();
        levelBeans[1] = new CPHInteractionLevelBean();
        levelBeans[2] = new CPHInteractionLevelBean();
        levelBeans[3] = new CPHInteractionLevelBean();
        levelBeans[4] = new CPHInteractionLevelBean();
        levelBeans[5] = new CPHInteractionLevelBean();
        levelBeans[6] = new CPHInteractionLevelBean();
    }

    @Override
    public void parse(String byActivity, JSONObject jsonObject) {
        if (null != jsonObject) {
            isParseData = true;
            // A missing "cp_detail_target" leaves the earlier detail target, while fate_target
            // below is always rebuilt from whatever getJSONObject returns.
            if (jsonObject.containsKey("cp_detail_target")) {
                setCpDetailTarget(new EpetTargetBean(jsonObject.getJSONObject("cp_detail_target")));
            }
            // fastjson's *Value getters return 0 for missing numeric keys, so absent values reset
            // these fields.
            setLevelProcess(jsonObject.getDoubleValue("level_process"));
            setCpLevel(jsonObject.getString("cp_level"));
            setLevelDegree(jsonObject.getIntValue("level_degree"));
            setCurrentValue(jsonObject.getString("current_value"));
            setFateValueRate(jsonObject.getFloatValue("fate_value_rate"));
            setFateTarget(new EpetTargetBean(jsonObject.getJSONObject("fate_target")));

            JSONObject interactData = jsonObject.getJSONObject("interact_data");
            for (int index = 0; index < levelNames.length; index++) {
                // Index i reads levelNames[i] into levelBeans[i], e.g. index 0 takes "level_1".
                levelBeans[index].parse(interactData.getJSONObject(levelNames[index]));
            }
        }
    }

    public void setCpDetailTarget(EpetTargetBean cpDetailTarget) {
        this.cpDetailTarget = cpDetailTarget;
    }

    public void setLevelDegree(int levelDegree) {
        this.levelDegree = levelDegree;
    }

    public void setLevelProcess(double levelProcess) {
        this.levelProcess = levelProcess;
    }

    public void setCpLevel(String cpLevel) {
        this.cpLevel = cpLevel;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setFateValueRate(float fateValueRate) {
        // Out-of-range rates are pinned: 1.3 is stored as 1, −1 as 0, and 0.25 is kept.
        if (fateValueRate <= 0) {
            this.fateValueRate = 0;
        } else if (fateValueRate >= 1) {
            this.fateValueRate = 1;
        } else {
            this.fateValueRate = fateValueRate;
        }
    }

    public void setFateTarget(EpetTargetBean fateTarget) {
        this.fateTarget = fateTarget;
    }

    public EpetTargetBean getCpDetailTarget() {
        return cpDetailTarget;
    }
    /**
     * Lets callers test for a usable detail target without checking for null themselves.
     */
    public boolean isEmptyDetailTarget(){
        return cpDetailTarget==null || cpDetailTarget.isEmpty();
    }

    public int getLevelDegree() {
        return levelDegree;
    }

    public double getLevelProcess() {
        return levelProcess;
    }

    /**
     * Multiplies by 100 and truncates, e.g. 0.734 gives 73.
     */
    public int getLevelProcessInt() {
        return (int) (levelProcess * 100);
    }

    public String getCpLevel() {
        return cpLevel;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public float getFateValueRate() {
        return fateValueRate;
    }

    public EpetTargetBean getFateTarget() {
        return fateTarget;
    }
}
