/*
 * An ore stack on the mine page, extending ElementBean with its image, ore list, member avatars,
 * progress and a raw play_param object. parse first lets ElementBean read the shared keys. It then
 * fills the two lists through JSONHelper.parseArray with OreBean and MemberBean elements. Its
 * click target is the target carried by the stack image.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 矿物堆数据
 */
public class OreStackBean extends ElementBean {
    private ImageBean oreStackImg;
    private final List<OreBean> oreList = new ArrayList<>();
    private final List<MemberBean> memberList = new ArrayList<>();
    /**
     * Null until a non-empty progress object is parsed or set.
     */
    private ProgressBean progress;
    private boolean isOver;
    private JSONObject playParam;

    @Override
    public void parse(JSONObject object) {
        // Runs before the emptiness check, so the shared fields follow ElementBean's own
        // empty-input rule.
        super.parse(object);
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setOver(object.getBooleanValue("is_over"));
        oreStackImg = new ImageBean();
        oreStackImg.parserJson4(object.getJSONObject("ore_stack_img"));
        JSONHelper.parseArray(oreList, true, object.getJSONArray("prop_list"), OreBean.class);
        JSONHelper.parseArray(memberList, true, object.getJSONArray("member_list"), MemberBean.class);
        JSONObject jsonObject = object.getJSONObject("progress");
        // Only a non-empty progress object replaces the field, and an absent one leaves any
        // earlier ProgressBean in place.
        if (!JSONHelper.isEmpty(jsonObject)) {
            progress = new ProgressBean(jsonObject);
        }
        playParam = object.getJSONObject("play_param");
    }


    public void setOreStackImg(ImageBean oreStackImg) {
        this.oreStackImg = oreStackImg;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public List<OreBean> getOreList() {
        return oreList;
    }

    public ImageBean getOreStackImg() {
        return oreStackImg;
    }

    public List<MemberBean> getMemberList() {
        return memberList;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public boolean isOver() {
        return isOver;
    }

    public JSONObject getPlayParam() {
        return playParam;
    }

    public EpetTargetBean getTarget() {
        // Null when no stack image exists, such as after parse on an empty object.
        return oreStackImg == null ? null : oreStackImg.getTarget();
    }
}
