package com.allavio.bone.camp.bean.level;

/**
 * When built by CampLevelDetail, CPLevelBean gives "start", "center" or "end" for getGravity.
 */
public interface ICPLTitleBean {
    /**
     * @return 阵营等级数据
     */
    String getLevel();

    /**
     * @return 所需Exp
     */
    String getNeedExp();

    /**
     * @return 是否已达成
     */
    boolean isComplete();

    /**
     * @return 阵营等级布局位置
     */
    String getGravity();
}
