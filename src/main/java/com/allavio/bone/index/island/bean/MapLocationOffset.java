package com.allavio.bone.index.island.bean;

/**
 * How a map element is moved off its cell: the gravity it keeps, the direction and the distance in px.
 */
public class MapLocationOffset {
    private final int gravity;
    private String direction;
    private int distance;

    public MapLocationOffset(int gravity) {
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
