/*
 * Status bean for cp_status_me_2 that reads level, progress, fate values, targets, removal entries
 * and seven interaction levels from one JSONObject. parse sets isParseData and copies each field
 * through its setter. It then parses level_1 to level_7 of "interact_data" into the beans the
 * constructor made. The fate-rate setter clamps to 0..1, and getLevelProcessInt turns levelProcess
 * into a whole percentage.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.bean.interaction.CPHInteractionLevelBean;

public class CPStatusMe2Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return CP_STATUS_ME_2;
    }
    //跳转地址
    private EpetTargetBean cpDetailTarget;
    //remove_content [ {"icon":"","title":"","desc":"","target":""}, ... ]

    private JSONArray removeContent;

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
     * Set true as soon as parse gets a non-null object, before any field is read, so it marks that
     * data arrived, not that every key was present.
     */
    public boolean isParseData = false;

    /**
     * Drives the parse loop: levelNames[i] is read into levelBeans[i], so levelBeans must have at
     * least as many slots as there are names.
     */
    private final String[] levelNames = {"level_1", "level_2", "level_3", "level_4", "level_5", "level_6", "level_7"};
    /**
     * Filled in the constructor so each slot is non-null before parse runs; parse updates these
     * beans in place, so a caller holding one sees the new values.
     */
    public final CPHInteractionLevelBean[] levelBeans = new CPHInteractionLevelBean[7];

    public CPStatusMe2Bean() {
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
            // A missing "cp_detail_target" keeps the previous detail target, whereas fate_target
            // below is rebuilt on every parse, even when absent.
            if (jsonObject.containsKey("cp_detail_target")) {
                setCpDetailTarget(new EpetTargetBean(jsonObject.getJSONObject("cp_detail_target")));
            }
            setRemoveContent(jsonObject.getJSONArray("remove_content"));
            // fastjson's getDoubleValue, getIntValue and getFloatValue give 0 for missing keys, so
            // absent numbers reset these fields to 0.
            setLevelProcess(jsonObject.getDoubleValue("level_process"));
            setCpLevel(jsonObject.getString("cp_level"));
            setLevelDegree(jsonObject.getIntValue("level_degree"));
            setCurrentValue(jsonObject.getString("current_value"));
            setFateValueRate(jsonObject.getFloatValue("fate_value_rate"));
            setFateTarget(new EpetTargetBean(jsonObject.getJSONObject("fate_target")));

            JSONObject interactData = jsonObject.getJSONObject("interact_data");
            // Each level reads its own sub-object of interact_data, e.g. levelBeans[2] from
            // "level_3".
            for (int index = 0; index < levelNames.length; index++) {
                levelBeans[index].parse(interactData.getJSONObject(levelNames[index]));
            }
        }
    }

    public void setCpDetailTarget(EpetTargetBean cpDetailTarget) {
        this.cpDetailTarget = cpDetailTarget;
    }

    public void setRemoveContent(JSONArray removeContent) {
        this.removeContent = removeContent;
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

    public void setFateValueRate(float fateValueRate) {
        // Clamps to [0, 1]: −0.2 becomes 0, 1.5 becomes 1, and 0.5 stays 0.5.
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

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public EpetTargetBean getCpDetailTarget() {
        return cpDetailTarget;
    }

    public boolean isEmptyDetailTarget() {
        // True when no detail target has been set, or when the one set reports itself empty.
        return cpDetailTarget == null || cpDetailTarget.isEmpty();
    }

    public int getLevelDegree() {
        return levelDegree;
    }

    public JSONArray getRemoveContent() {
        return removeContent;
    }

    public double getLevelProcess() {
        return levelProcess;
    }

    public int getLevelProcessInt() {
        // Scales by 100 and truncates toward zero: 0.456 gives 45, 0.999 gives 99, and values
        // above 1 exceed 100.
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
