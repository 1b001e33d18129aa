/*
 * Describes one activity ranking group: a title, a reward image and its members. CampActiveModel
 * decodes rank_list entries into this class, and its parse in turn decodes member_list into
 * CampRankAvatarBean entries.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

//活跃度排行榜
public class CampRankBean extends BaseBean implements JSONHelper.IData {
    //标题
    private String title;
    //奖励图片
    private ImageBean rewardImg;
    //排名成员列表
    private final List<CampRankAvatarBean> memberList;

    /**
     * The member list is created once and is final, so parse adds into it and getMemberList always
     * returns the same list.
     */
    public CampRankBean() {
        this.memberList = new ArrayList<>();
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setTitle(jsonObject.getString("title"));
        // A fresh ImageBean is built on each parse, replacing any earlier reward image.
        this.rewardImg = new ImageBean().parserJson4(jsonObject.getJSONObject("reward_img"));
        JSONHelper.parseArray(memberList, true, jsonObject.getJSONArray("member_list"), CampRankAvatarBean.class);
    }

    public void setRewardImg(ImageBean rewardImg) {
        this.rewardImg = rewardImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getRewardImg() {
        return rewardImg;
    }

    public String getTitle() {
        return title;
    }

    public List<CampRankAvatarBean> getMemberList() {
        return memberList;
    }
}
