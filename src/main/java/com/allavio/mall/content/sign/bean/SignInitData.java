/*
 * Holds the sign-in page's starting state, filled from one JSON object by parse. This state covers
 * the sign-in and reward flags, day count, territory id, code and creation time, tip and count
 * texts, reward button and FAQ targets, signed-user avatars, and the reward and territory area
 * lists. parse may be run again on the same instance: scalar fields are overwritten, and both
 * lists are cleared and refilled in place. Setters change single values without reparsing.
 */
package com.allavio.mall.content.sign.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class SignInitData{
    /**
     * 当前是否已签到
     */
    private boolean isSigned = false;
    /**
     * 是否有奖励
     */
    private boolean hasReward = false;
    /**
     * 已签到天数
     */
    private String signDays;
    /**
     * 领地id
     */
    private String pieceId;
    /**
     * 领地编码
     */
    private String pieceCode;
    /**
     * 领地创建时间
     */
    private String createTime;
    /**
     * 领地信息提示
     */
    private String tip;
    /**
     * 签到人数
     */
    private String signedNumText;
    /**
     * 领取奖励按钮
     */
    private EpetTargetBean rewardButtonTarget;
    /**
     * Image for the reward button, parsed from reward_button_img; it has no setter, so only parse
     * changes it.
     */
    private ImageBean rewardButtonImg;
    /**
     * faq链接
     */
    private EpetTargetBean faqTarget;
    /**
     * 签到历史用户头像图片
     */
    private List<ImageBean> signedUserAvatar;
    /**
     * 领地列表
     */
    private final List<TerritoryItemBean> itemBeanList = new ArrayList<>();
    /**
     * 奖励列表
     */
    private final List<SignRewardBean> rewardList = new ArrayList<>();

    /**
     * Until parse runs, both flags are false, both lists are empty and every other field is null.
     */
    public SignInitData() {

    }

    public void parse(JSONObject jsonObject) {
        // Null input leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        // Missing is_signed or has_reward keys read as false.
        this.isSigned = jsonObject.getBooleanValue("is_signed");
        this.hasReward = jsonObject.getBooleanValue("has_reward");
        this.signDays = jsonObject.getString("sign_days");
        this.pieceId = jsonObject.getString("piece_id");
        this.pieceCode = jsonObject.getString("piece_code");
        this.createTime = jsonObject.getString("create_time");
        this.tip = jsonObject.getString("tip");
        this.signedNumText = jsonObject.getString("signed_num_text");
        // Always replaced with a new target, even when faq_target is missing.
        this.faqTarget = new EpetTargetBean(jsonObject.getJSONObject("faq_target"));
        this.rewardButtonImg = new ImageBean().parserJson4(jsonObject.getJSONObject("reward_button_img"));
        // Unlike faqTarget, the reward button target is replaced only when its key exists, so a
        // value from an earlier parse survives a response without it.
        if(jsonObject.containsKey("reward_button_target")) {
            this.rewardButtonTarget = new EpetTargetBean(jsonObject.getJSONObject("reward_button_target"));
        }

        this.signedUserAvatar = JSONHelper.parseImageBeans(jsonObject.getJSONArray("signed_user_avatar"));
        // Cleared before refilling so a repeated parse does not append duplicates; the local array
        // below shadows this field, hence the explicit this.
        this.rewardList.clear();
        JSONArray rewardList = jsonObject.getJSONArray("reward_list");
        int rewardNum = rewardList == null ? 0 : rewardList.size();
        if(rewardNum > 0){
            for(int i = 0; i < rewardNum; i++){
                this.rewardList.add(new SignRewardBean(rewardList.getJSONObject(i)));
            }
        }
        this.itemBeanList.clear();
        // Each area_list entry becomes one TerritoryItemBean, kept in response order.
        JSONArray areaList = jsonObject.getJSONArray("area_list");
        int size = areaList == null ? 0 : areaList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TerritoryItemBean itemBean = new TerritoryItemBean(areaList.getJSONObject(i));
                this.itemBeanList.add(itemBean);
            }
        }
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setPieceCode(String pieceCode) {
        this.pieceCode = pieceCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSignedNumText(String signedNumText) {
        this.signedNumText = signedNumText;
    }

    public void setRewardButtonTarget(EpetTargetBean rewardButtonTarget) {
        this.rewardButtonTarget = rewardButtonTarget;
    }

    public void setSignedUserAvatar(List<ImageBean> signedUserAvatar) {
        this.signedUserAvatar = signedUserAvatar;
    }

    public void setFaqTarget(EpetTargetBean faqTarget) {
        this.faqTarget = faqTarget;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public String getPieceId() {
        return pieceId;
    }

    public String getSignDays() {
        return signDays;
    }

    public String getTip() {
        return tip;
    }

    public String getPieceCode() {
        return pieceCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSignedNumText() {
        return signedNumText;
    }

    public EpetTargetBean getRewardButtonTarget() {
        return rewardButtonTarget;
    }

    public ImageBean getRewardButtonImg() {
        return rewardButtonImg;
    }

    /**
     * Returns the live list, which a later parse clears and refills.
     */
    public List<SignRewardBean> getRewardList() {
        return rewardList;
    }

    public EpetTargetBean getFaqTarget() {
        return faqTarget;
    }

    public List<ImageBean> getSignedUserAvatar() {
        return signedUserAvatar;
    }

    public List<TerritoryItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Same count as getItemBeanList().size().
     */
    public int getPieceSize() {
        return itemBeanList.size();
    }

    /**
     * pos must lie between 0 and getPieceSize() - 1, or the list throws IndexOutOfBoundsException.
     */
    public TerritoryItemBean getPiece(int pos) {
        return itemBeanList.get(pos);
    }
}
