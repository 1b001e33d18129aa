/*
 * Empty public class with no fields or methods, so it carries no behavior.
 */
package com.allavio.mall.personal.app.mvp.bean;

public class PlaceHolder {
}
