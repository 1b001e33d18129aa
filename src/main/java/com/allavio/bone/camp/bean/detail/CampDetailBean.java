/*
 * Parses the camp detail response into one bean. The bean holds the camp id, name, level, percent
 * and flags, plus a comfort block, a level item, a member list, a join button, an aura target, top
 * tabs, rank data and two raw description arrays. parse runs each section in order and builds
 * nested beans whose own parse reads their JSON at once, so comfort, level_item and every member
 * entry must be JSON objects. It also derives two values: hasBoneIcon from the last member, and
 * levelProgress as a whole percentage from level_percent.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class CampDetailBean {
    /**
     * camp_id : string
     * camp_name : string
     * level : string
     * member_list
     * percent : string
     * comfort
     */

    private String campId;
    private String campName;
    private String level;
    private String percent;
    private boolean hasActiveReward;
    private CampDetailComfortBean comfort;

    private ArrayList<CampDetailMemberBean> memberList;
    /**
     * level_item
     */
    private CampDetailLevelBean levelBean;
    private JSONArray powerRecoverDesc;
    /**
     * A whole-number percentage derived in parse from level_percent, truncated toward zero.
     */
    private int levelProgress;

    private ButtonBean joinButton;
    private EpetTargetBean auraTarget;
    /**
     * Always a list after parse, empty when tabs is missing or empty. memberList, by contrast,
     * stays null in that case.
     */
    private ArrayList<CampDetailTopTabItemBean> tabItemBeams;
    private JSONArray incubationSpeedDesc;
    private boolean hasBoneIcon;
    private CampDetailRankBean rankBean;
    public CampDetailBean() {
    }

    public CampDetailBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setCampId(jsonObject.getString("camp_id"));
        setCampName(jsonObject.getString("camp_name"));
        setLevel(jsonObject.getString("level"));
        setPercent(jsonObject.getString("percent"));
        // getBooleanValue treats an absent key as false.
        setHasActiveReward(jsonObject.getBooleanValue("has_active_reward"));
        // Both nested beans are built unconditionally, and their parse dereferences the object, so
        // comfort and level_item must be present. comfort.random must also carry all four integer
        // keys.
        setComfort(new CampDetailComfortBean(jsonObject.getJSONObject("comfort")));
        setLevelBean(new CampDetailLevelBean(jsonObject.getJSONObject("level_item")));
        JSONArray jsonArray = jsonObject.getJSONArray("member_list");
        // With no members, memberList and hasBoneIcon keep their earlier values, which are null
        // and false on a fresh bean.
        if (jsonArray != null && jsonArray.size() > 0) {
            final int len = jsonArray.size();
            final ArrayList<CampDetailMemberBean> list = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // Each entry must be a JSON object, because CampDetailMemberBean.parse reads from
                // it directly.
                list.add(new CampDetailMemberBean(jsonArray.getJSONObject(i)));
            }
            setMemberList(list);
            // the bone icon flag comes from the last member
            setHasBoneIcon(list.get(list.size() - 1).isHasBoneIcon());
        }
        // power_recover_desc
        final JSONArray powerDescList = jsonObject.getJSONArray("power_recover_desc");
        // An empty array is not stored, so on a fresh bean powerRecoverDesc is either null or
        // non-empty after parse.
        if(powerDescList != null && powerDescList.size() > 0){
            setPowerRecoverDesc(powerDescList);
        }
        // level_percent is a fraction, scaled to a percentage and cast to int, which truncates.
        // For example, 0.456 becomes 45.6 and then 45; an absent key gives 0.
        final float levelPercent = jsonObject.getFloatValue("level_percent") * 100;
        setLevelProgress((int) levelPercent);

        // join_button
        final JSONObject buttonJson = jsonObject.getJSONObject("join_button");
        // The join button is built only from a non-empty object. Otherwise joinButton keeps its
        // earlier value, which is null on a fresh bean.
        if(buttonJson != null && !buttonJson.isEmpty()){
            ButtonBean bean = new ButtonBean(buttonJson);
            setJoinButton(bean);
        }
        // aura_target
        final JSONObject auraJson = jsonObject.getJSONObject("aura_target");
        // Built even when aura_target is absent, so auraTarget is replaced by a new EpetTargetBean
        // on every parse.
        EpetTargetBean mauraTarget = new EpetTargetBean(auraJson);
        setAuraTarget(mauraTarget);
        // tabs
        final JSONArray tabsJsonArray = jsonObject.getJSONArray("tabs");
        // A new list replaces the old one on every parse, so tabs never accumulate across calls.
        tabItemBeams = new ArrayList<>();
        if(tabsJsonArray != null && tabsJsonArray.size() > 0){
            final int len = tabsJsonArray.size();
            for (int i = 0; i < len; i++) {
                tabItemBeams.add(new CampDetailTopTabItemBean(tabsJsonArray.getJSONObject(i)));
            }
        }
        // incubation_speed_desc
        setIncubationSpeedDesc(jsonObject.getJSONArray("incubation_speed_desc"));
        // camp_rank
        rankBean = new CampDetailRankBean(jsonObject.getJSONObject("camp_rank"));
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMemberList(ArrayList<CampDetailMemberBean> memberList) {
        this.memberList = memberList;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setComfort(CampDetailComfortBean comfort) {
        this.comfort = comfort;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setLevelBean(CampDetailLevelBean levelBean) {
        this.levelBean = levelBean;
    }

    public void setAuraTarget(EpetTargetBean auraTarget) {
        this.auraTarget = auraTarget;
    }

    public void setTabItemBeams(ArrayList<CampDetailTopTabItemBean> tabItemBeams) {
        this.tabItemBeams = tabItemBeams;
    }

    public void setJoinButton(ButtonBean joinButton) {
        this.joinButton = joinButton;
    }

    public void setIncubationSpeedDesc(JSONArray incubationSpeedDesc) {
        this.incubationSpeedDesc = incubationSpeedDesc;
    }

    public void setHasActiveReward(boolean hasActiveReward) {
        this.hasActiveReward = hasActiveReward;
    }

    public void setHasBoneIcon(boolean hasBoneIcon) {
        this.hasBoneIcon = hasBoneIcon;
    }

    public String getCampName() {
        return campName;
    }

    public String getLevel() {
        return level;
    }

    public ArrayList<CampDetailMemberBean> getMemberList() {
        return memberList;
    }

    public String getPercent() {
        return percent;
    }

    public CampDetailComfortBean getComfort() {
        return comfort;
    }

    public String getCampId() {
        return campId;
    }

    public CampDetailLevelBean getLevelBean() {
        return levelBean;
    }

    public EpetTargetBean getAuraTarget() {
        return auraTarget;
    }


    public void setPowerRecoverDesc(JSONArray powerRecoverDesc) {
        this.powerRecoverDesc = powerRecoverDesc;
    }

    public void setLevelProgress(int levelProgress) {
        this.levelProgress = levelProgress;
    }

    public JSONArray getPowerRecoverDesc() {
        return powerRecoverDesc;
    }

    public int getLevelProgress() {
        return levelProgress;
    }

    public ButtonBean getJoinButton() {
        return joinButton;
    }

    public ArrayList<CampDetailTopTabItemBean> getTabItemBeams() {
        return tabItemBeams;
    }
    public JSONArray getIncubationSpeedDesc() {
        return incubationSpeedDesc;
    }

    public boolean isHasActiveReward() {
        return hasActiveReward;
    }
    public boolean isHasBoneIcon() {
        return hasBoneIcon;
    }

    public CampDetailRankBean getRankBean() {
        return rankBean;
    }
}
