/*
 * Carries the pet pid and the child page type selected on the personal home page, with chaining
 * setters and copy for handing on an independent snapshot.
 */
package com.allavio.bone.home.common;

/**
 * 类描述：个人主页选中的子页
 *
 */
public class PersonHomeRefreshBean {
    /**
     * Starts empty rather than null, so getPid returns null only if a caller sets null.
     */
    private String pid = "";
    //用于内嵌到个人圈子下面的子项， 个人主页
    public String childType = "all";

    public PersonHomeRefreshBean() {
    }

    public PersonHomeRefreshBean copy() {
        // Builds a separate instance with the same pid and childType, so later setter calls on
        // either bean leave the other unchanged.
        return new PersonHomeRefreshBean().setPid(pid).setChildType(childType);
    }

    //修改宠物Pid
    public PersonHomeRefreshBean setPid(String pid) {
        this.pid = pid;
        // Returning this lets calls chain, as copy does.
        return this;
    }

    //修改宠物选择页
    public PersonHomeRefreshBean setChildType(String childType) {
        this.childType = childType;
        return this;
    }

    public String getPid() {
        return pid;
    }
}
