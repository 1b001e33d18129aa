/*
 * Adds no members; everything comes from CircleTemplate3010, so only its type sets it apart.
 */
package com.allavio.mall.content.circle.bean.template.CT3010;

public class CircleTemplate3010Line extends CircleTemplate3010 {
}
