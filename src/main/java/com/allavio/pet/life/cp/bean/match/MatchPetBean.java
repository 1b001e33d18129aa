/*
 * Models one pet in a match list, filled in place by parse from a JSON object. Most fields are
 * overwritten on every parse, but match_degree and cp_info_target are read only when present.
 * isCompleteMessage judges the profile complete from the parsed tag list.
 */
package com.allavio.pet.life.cp.bean.match;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class MatchPetBean {
    private String pid;
    private String avatar;
    private ImageBean sexIcon;
    private String petTypeName;
    private String age;
    private List<String> tags;
    private String matchDegree;
    private String petName;
    private EpetTargetBean cpInfoTarget;

    /**
     * A null argument leaves all fields as they were. Otherwise, each unguarded string field
     * becomes null when its key is missing.
     */
    public void parse(JSONObject tmpJson){
        if(null!=tmpJson){
            setPid(tmpJson.getString("pid"));
            setPetName(tmpJson.getString("pet_name"));
            setAvatar(tmpJson.getString("avatar"));
            // The sex icon holds whatever parserJson4 returns for the sex_icon object, which is
            // null when that key is absent.
            setSexIcon(new ImageBean().parserJson4(tmpJson.getJSONObject("sex_icon")));
            setPetTypeName(tmpJson.getString("pet_type_name"));
            setAge(tmpJson.getString("age"));
            // Tags arrive as JSON text and are parsed into strings, assigned directly rather than
            // through setTags. The list can be null, which isCompleteMessage guards against.
            this.tags = JSON.parseArray(tmpJson.getString("tags"),String.class);
            // The containsKey guards mean that re-parsing an object without these keys keeps the
            // earlier matchDegree and cpInfoTarget, unlike the other fields.
            if(tmpJson.containsKey("match_degree")){
                setMatchDegree(tmpJson.getString("match_degree"));
            }
            if(tmpJson.containsKey("cp_info_target")){
                setCpInfoTarget(new EpetTargetBean(tmpJson.getJSONObject("cp_info_target")));
            }
        }
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setCpInfoTarget(EpetTargetBean cpInfoTarget) {
        this.cpInfoTarget = cpInfoTarget;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSexIcon(ImageBean sexIcon) {
        this.sexIcon = sexIcon;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public String getPetName() {
        return petName;
    }

    public EpetTargetBean getCpInfoTarget() {
        return cpInfoTarget;
    }

    public String getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public ImageBean getSexIcon() {
        return sexIcon;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getAge() {
        return age;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * True only for a non-null, non-empty tag list: tags "[]" gives false and ["calm"] gives true.
     */
    public boolean isCompleteMessage(){
        return null!=tags && !tags.isEmpty();
    }
}
