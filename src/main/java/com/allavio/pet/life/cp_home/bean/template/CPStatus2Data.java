/*
 * Holds the parsed state of a CP pairing status from a JSON object: plain fields, two pet beans
 * and seven interaction level beans keyed level_1 to level_7 under interact_data. The constructor
 * creates every nested bean up front, and parse fills them in place. Parse writes through the
 * setters, and setFateValueRate clamps its value to 0..1. The keys cp_target, remove_content and
 * cp_detail_target are only applied when present, so a later parse without them keeps the earlier
 * values.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp_home.bean.CPHInteractionLevelBean;
import com.allavio.pet.life.cp_home.bean.SimplePetBean;

/**
 * 公共状态2数据
 */
public class CPStatus2Data {
    public String state;
    public double levelProcess;
    public String cpLevel;
    public int levelDegree;
    public EpetTargetBean cpDetailTarget;
    public JSONArray removeContent;
    public String currentValue;
    public float fateValueRate;

    public EpetTargetBean cpTarget;
    public EpetTargetBean fateTarget;

    /**
     * Slot i is filled from levelNames[i]. Every slot exists from construction, so parse can call
     * levelBeans[index].parse without a null check.
     */
    public final CPHInteractionLevelBean[] levelBeans = new CPHInteractionLevelBean[7];
    public final SimplePetBean currentPet;
    public final SimplePetBean cpPet;

    /**
     * These are the JSON keys read under interact_data, in index order. The array's length must
     * not exceed levelBeans' seven slots.
     */
    private final String[] levelNames = {"level_1", "level_2", "level_3", "level_4", "level_5", "level_6", "level_7"};

    public CPStatus2Data() {
        super();
        this.levelBeans[0] = new CPHInteractionLevelBean();
        this.levelBeans[1] = new CPHInteractionLevelBean();
        this.levelBeans[2] = new CPHInteractionLevelBean();
        this.levelBeans[3] = new CPHInteractionLevelBean();
        this.levelBeans[4] = new CPHInteractionLevelBean();
        this.levelBeans[5] = new CPHInteractionLevelBean();
        this.levelBeans[6] = new CPHInteractionLevelBean();
        this.currentPet = new SimplePetBean();
        this.cpPet = new SimplePetBean();
    }

    public void parse(JSONObject data){
        // Null data leaves every field as it was.
        if (data != null){
            setState(data.getString("state"));
            // The fastjson primitive getters give 0 when a key is missing, so a missing
            // level_process reads as 0.0 rather than failing.
            setLevelProcess(data.getDoubleValue("level_process"));
            setCpLevel(data.getString("cp_level"));
            setLevelDegree(data.getIntValue("level_degree"));
            setCurrentValue(data.getString("current_value"));
            setFateValueRate(data.getFloatValue("fate_value_rate"));
            // fate_target is wrapped on every parse, even when absent, unlike the optional targets
            // below.
            setFateTarget(new EpetTargetBean(data.getJSONObject("fate_target")));
            this.currentPet.parse(data.getJSONObject("current_pet"));
            this.cpPet.parse(data.getJSONObject("cp_pet"));

            // A key that is present but holds null still passes this check.
            if (data.containsKey("cp_target")){
                setCpTarget(new EpetTargetBean(data.getJSONObject("cp_target")));
            }
            if (data.containsKey("remove_content")){
               setRemoveContent(data.getJSONArray("remove_content"));
            }
            if (data.containsKey("cp_detail_target")){
                setCpDetailTarget(new EpetTargetBean(data.getJSONObject("cp_detail_target")));
            }
            JSONObject interJson = data.getJSONObject("interact_data");
            // The loop runs zero times when interact_data is missing. A missing level key hands
            // null to that level bean's parse.
            for (int index = 0; interJson != null && index < levelNames.length; index++) {
                JSONObject levelJson = interJson.getJSONObject(levelNames[index]);
                levelBeans[index].parse(levelJson);
            }
        }
    }

    public void setState(String state) {
        this.state = state;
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
        // Worked example: 1.3 is stored as 1, -0.2 as 0, and 0.45 is kept as is.
        if (fateValueRate <= 0f) {
            this.fateValueRate = 0f;
        }else if (fateValueRate >= 1f){
            this.fateValueRate = 1f;
        } else {
            this.fateValueRate = fateValueRate;
        }
    }

    public void setCpTarget(EpetTargetBean cpTarget) {
        this.cpTarget = cpTarget;
    }

    public void setFateTarget(EpetTargetBean fateTarget) {
        this.fateTarget = fateTarget;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public boolean isEmptyDetailTarget(){
        // True when no detail target was parsed or when the parsed one reports itself empty.
        return cpDetailTarget == null || cpDetailTarget.isEmpty();
    }

    public JSONArray getRemoveContent() {
        return removeContent;
    }

    /**
     * 转换成百分比
     **/
    public int getLevelProcessInt() {
        // The cast truncates toward zero, and the value is not clamped: 0.678 gives 67, and 1.5
        // gives 150.
        return (int) (this.levelProcess * 100);
    }
}
