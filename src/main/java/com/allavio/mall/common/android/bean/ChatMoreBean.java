/*
 * Holds four values: a type, a relation id, a relation uid and a black-list flag. Each has a
 * setter and a getter. Nothing is parsed or defaulted here, so the strings stay null and the flag
 * stays false until they are set.
 */
package com.allavio.mall.common.android.bean;

public class ChatMoreBean {
    /**
     * type : red_light_shield
     * relation_id : 0
     * is_in_black_list : false
     * relation_uid : 0
     */

    private String type;
    private String relationId;
    private boolean isInBlackList;
    private String relationUid;

    public void setType(String type) {
        this.type = type;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    public void setRelationUid(String relationUid) {
        this.relationUid = relationUid;
    }

    public String getType() {
        return type;
    }

    public String getRelationId() {
        return relationId;
    }

    public boolean isInBlackList() {
        return isInBlackList;
    }

    public String getRelationUid() {
        return relationUid;
    }
}
