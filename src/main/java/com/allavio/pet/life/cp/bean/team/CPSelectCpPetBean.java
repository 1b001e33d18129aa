/*
 * Holds one pet offered for CP selection: its pid, name, avatar and checked state, plus an
 * optional match result in the nested Match class. The constructor runs parse once. The fields are
 * public and can also be set directly or through the setters.
 */
package com.allavio.pet.life.cp.bean.team;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class CPSelectCpPetBean extends BaseBean {
    public String pid;
    public String petName;
    public String avatar;
    public static class Match{
        public ImageBean levelIcon;
        public String matchDegreeValue;
        public String lowMatchDegree;
        public String matchDegreeLevel;

        /**
         * True only for the exact string "1"; null or any other value counts as not low.
         */
        public boolean isLowMatch(){
            return "1".equals(lowMatchDegree);
        }

        public void setLevelIcon(ImageBean levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setMatchDegreeValue(String matchDegreeValue) {
            this.matchDegreeValue = matchDegreeValue;
        }

        public void setLowMatchDegree(String lowMatchDegree) {
            this.lowMatchDegree = lowMatchDegree;
        }

        public void setMatchDegreeLevel(String matchDegreeLevel) {
            this.matchDegreeLevel = matchDegreeLevel;
        }
    }

    public Match matchDegree;
    public CPSelectCpPetBean(JSONObject jsonObject){
        // With a null object, parse returns at once, leaving pid, petName, avatar and matchDegree
        // null.
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if(null == jsonObject){
            return;
        }
        setPid(jsonObject.getString("pid"));
        setPetName(jsonObject.getString("pet_name"));
        setAvatar(jsonObject.getString("avatar"));
        // getBooleanValue yields false when checked is absent.
        setCheck(jsonObject.getBooleanValue("checked"));
        JSONObject matchObject = jsonObject.getJSONObject("match_degree");
        // A Match is built only when match_degree exists and has a match_degree_value key.
        // Otherwise matchDegree is left unchanged, which after the constructor means null, so
        // readers must check it.
        if(null != matchObject && matchObject.containsKey("match_degree_value")){
            Match match = new Match();
            match.setLevelIcon(new ImageBean().parserJson4(matchObject.getJSONObject("level_icon")));
            match.setMatchDegreeValue(matchObject.getString("match_degree_value"));
            match.setLowMatchDegree(matchObject.getString("low_match_degree"));
            match.setMatchDegreeLevel(matchObject.getString("match_degree_level"));
            setMatchDegree(match);
        }
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMatchDegree(Match matchDegree) {
        this.matchDegree = matchDegree;
    }
}
