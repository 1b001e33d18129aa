/*
 * Immutable map point identified by ring and position with x and y coordinates. Its id joins ring
 * then position, so ring 2, position 5 gives "2_5".
 */
package com.allavio.bone.index.island.bean;

/**
 * ClassName:MapLocation (地图上的位置，id为"ring_position")
 */
public class MapLocation {
    private final String id;
    private final int position;
    private final int ring;
    private final int x;
    private final int y;

    public MapLocation(int position, int ring, int x, int y) {
        this.id = String.format("%s_%s", ring, position);
        this.position = position;
        this.ring = ring;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // Position first, then coordinates, then ring: position 5 at (10,20) on ring 2 prints
        // "5[10,20]2".
        return String.format("%s[%s,%s]%s", this.position, this.x, this.y, this.ring);
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getRing() {
        return ring;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
