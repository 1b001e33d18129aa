/*
 * Holds one card of the CP square list: a candidate pet with its name, avatar and tags, the
 * owner's tags, a match degree, a CP count, a target and a can_to_cp flag. parse reads one JSON
 * object and rebuilds the two tag lists plus a one-line owner summary from the member tags. parse
 * never sets myPid, which is filled only through its setter.
 */
package com.allavio.pet.life.cp.bean.square;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.bean.CPTagBean;

import java.util.ArrayList;
import java.util.List;

public class CPSquareItemBean extends BaseBean {
    private String pid;
    private String myPid;
    private String petName;
    /**
     * Created once and then updated in place by parse, so a caller holding the result of getAvatar
     * sees later parses.
     */
    private ImageBean avatar = new ImageBean();
    private String cpNum;
    private String matchDegree;
    private String memberTagContext;
    private EpetTargetBean target = new EpetTargetBean();
    private boolean canToCp;
    /**
     * Both lists are final, and their getters hand out the live instances. For that reason parse
     * clears and refills them rather than replacing them.
     */
    private final List<CPTagBean> memberTag = new ArrayList<>();
    private final List<CPTagBean> petTag = new ArrayList<>();

    public void parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        setCpNum(jsonObject.getString("cp_num"));
        setMatchDegree(jsonObject.getString("match_degree"));
        setCanToCp(jsonObject.getBooleanValue("can_to_cp"));
        // Each parse installs a new EpetTargetBean here, unlike the avatar, which is reused.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));

        JSONObject petObject = jsonObject.getJSONObject("pet");
        if (null != petObject) {
            setPid(petObject.getString("pid"));
            setPetName(petObject.getString("pet_name"));
            avatar.setImg_url(petObject.getString("avatar"));
            avatar.setTarget(petObject.getJSONObject("target"));
            // The pet tags are cleared only when a pet object is present. Without one, the tags,
            // pid, name and avatar from an earlier parse stay.
            petTag.clear();
            JSONArray jsonArray = petObject.getJSONArray("tags");
            int tagSize = null == jsonArray ? 0 : jsonArray.size();
            if (tagSize > 0) {
                for (int i = 0; i < tagSize; i++) {
                    petTag.add(new CPTagBean(jsonArray.getJSONObject(i)));
                }
            }
        }
        // The member tags, by contrast, are always cleared, and the summary always starts with its
        // label. With no member object or no tags, the summary is the label alone.
        memberTag.clear();
        StringBuilder context = new StringBuilder("主人信息：");
        JSONObject memberObject = jsonObject.getJSONObject("member");
        JSONArray memberArray = null == memberObject ? null : memberObject.getJSONArray("tags");
        int memberSize = null == memberArray ? 0 : memberArray.size();
        if (memberSize > 0) {
            for (int i = 0; i < memberSize; i++) {
                CPTagBean cpTag = new CPTagBean(memberArray.getJSONObject(i));
                memberTag.add(cpTag);
                context.append(cpTag.getText());
                // Separators go only between tags, so tags "A", "B", "C" give the label followed
                // by "A / B / C".
                if (i < memberSize - 1) {
                    context.append(" / ");
                }
            }
        }
        memberTagContext = context.toString();
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMyPid(String myPid) {
        this.myPid = myPid;
    }

    public void setCpNum(String cpNum) {
        this.cpNum = cpNum;
    }

    public void setCanToCp(boolean canToCp) {
        this.canToCp = canToCp;
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void setMemberTagContext(String memberTagContext) {
        this.memberTagContext = memberTagContext;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPetName() {
        return petName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getPid() {
        return pid;
    }

    public String getMyPid() {
        return myPid;
    }

    public String getCpNum() {
        return cpNum;
    }

    public boolean isCanToCp() {
        return canToCp;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public String getMemberTagContext() {
        return memberTagContext;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public List<CPTagBean> getMemberTag() {
        return memberTag;
    }

    public List<CPTagBean> getPetTag() {
        return petTag;
    }
}
