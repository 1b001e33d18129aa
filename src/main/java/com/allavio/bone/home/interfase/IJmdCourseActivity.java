package com.allavio.bone.home.interfase;

/**
 * 集美豆课程Activity
 */
public interface IJmdCourseActivity {
    /**
     * 更新tab2的徽标样式
     * @param isUpdate 是否待更新
     */
    void notifyTab2Badge(boolean isUpdate);
}
