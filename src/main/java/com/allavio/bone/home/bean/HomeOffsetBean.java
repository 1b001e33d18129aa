package com.allavio.bone.home.bean;

/**
 * 宠物头像的浮动位置：gravity，方向（top/right/bottom/left）与距离（px）
 */
public class HomeOffsetBean {
    private final int gravity;
    private String direction;
    private int distance;

    public HomeOffsetBean(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
