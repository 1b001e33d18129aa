/*
 * Holds a left and a right title string with no parsing or logic. Both read null until their
 * setters are called.
 */
package com.allavio.mall.content.circle.bean;

public class Circle3009TitleBean {
    private String recommend_left_title;
    private String recommend_right_title;

    public String getRecommend_right_title() {
        return recommend_right_title;
    }

    public void setRecommend_right_title(String recommend_right_title) {
        this.recommend_right_title = recommend_right_title;
    }

    public String getRecommend_left_title() {
        return recommend_left_title;
    }

    public void setRecommend_left_title(String recommend_left_title) {
        this.recommend_left_title = recommend_left_title;
    }
}
