/*
 * One row of the reward ranking list, parsed from a fastjson object by parse, which the JSONObject
 * constructor calls and RewardRankPresenter uses for each element of the response's list array.
 * Name, rank and point are copied as strings, while the icon, avatar, jump target and per-gift
 * details become nested beans, with RewardDetailBean handling each reward_detail element. Among
 * the nested beans only rankIcon can remain null after a non-null parse.
 */
package com.allavio.mall.content.reward.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class RewardRankBean extends BaseBean {
    /**
     * rank	排名	否
     name	昵称	否
     rank_icon	荣耀榜图标，对象，会有img图标图片
     target	本身跳转里面会有target_type ,target_value	否
     point	打赏或收获的积分数	否
     avatar头像对象	否
     reward_detail	打赏或收获的礼物详情	否
     */
    private String name;
    private String rank;
    /**
     * Stays null when rank_icon is absent, empty or "{}", unlike the other nested beans.
     */
    private ImageBean rankIcon;
    private EpetTargetBean target;
    private String point;
    private RankAvatarBean avatar;
    /**
     * Replaced, not appended to, on each parse; empty when reward_detail is missing or has no
     * elements.
     */
    private ArrayList<RewardDetailBean> rewardDetails;

    public RewardRankBean() {
    }

    public RewardRankBean(JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data){
        if(data == null){
            return;
        }
        setName(data.getString("name"));
        setRank(data.getString("rank"));
        setPoint(data.getString("point"));
        // rank_icon is first read as text so that a missing value, an empty string or an empty
        // object all skip the ImageBean; for example an empty object comes back as "{}" and fails
        // the check below.
        final String rankIcon = data.getString("rank_icon");
        if(!TextUtils.isEmpty(rankIcon) && !"{}".equals(rankIcon)){
           ImageBean imageBean = new ImageBean();
           imageBean.parserJson4(data.getJSONObject("rank_icon"));
           setRankIcon(imageBean);
        }

        // A RankAvatarBean is built even when avatar is missing; its handling of a null argument
        // is up to that class.
        setAvatar(new RankAvatarBean(data.getJSONObject("avatar")));
        final EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(data.getJSONObject("target"));
        setTarget(epetTargetBean);

        final JSONArray rewardDetail = data.getJSONArray("reward_detail");
        // A new list is built every time, so a repeated parse never mixes details from two
        // objects.
        final ArrayList<RewardDetailBean> details = new ArrayList<>();
        if(rewardDetail != null && rewardDetail.size() > 0){
            final  int len = rewardDetail.size();
            for (int index = 0; index < len; index++) {
                details.add(new RewardDetailBean(rewardDetail.getJSONObject(index)));
            }
        }
        setRewardDetails(details);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankIcon(ImageBean rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setAvatar(RankAvatarBean avatar) {
        this.avatar = avatar;
    }

    public void setRewardDetails(ArrayList<RewardDetailBean> rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public ImageBean getRankIcon() {
        return rankIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getPoint() {
        return point;
    }

    public RankAvatarBean getAvatar() {
        return avatar;
    }

    public ArrayList<RewardDetailBean> getRewardDetails() {
        return rewardDetails;
    }
}
