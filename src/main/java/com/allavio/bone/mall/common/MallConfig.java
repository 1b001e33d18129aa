/*
 * String tags naming the recommend and box fragment types.
 */
package com.allavio.bone.mall.common;

public class MallConfig {
    public static String FRAGMENT_TYPE_RECOMMEND = "recommend";
    public static String FRAGMENT_TYPE_BOX = "box";
}
