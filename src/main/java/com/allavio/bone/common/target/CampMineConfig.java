/*
 * String codes for the two kinds of camp game element.
 */
package com.allavio.bone.common.target;

public class CampMineConfig {
    public final static String GAME_ELEMENT_ORE_TYPE = "1";//原矿类型
    public final static String GAME_ELEMENT_WOOD_TYPE = "2";//木材
}
