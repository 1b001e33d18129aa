/*
 * Empty bean type with no fields or methods of its own.
 */
package com.allavio.bone.shop.service.create.bean;

public class ShopServiceMainBean {
}
