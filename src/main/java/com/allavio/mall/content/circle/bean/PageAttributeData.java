/*
 * Picks the display settings for template 1001 posts on each page: the text, picture and video
 * mode keys and an immersive-mode flag. setPageName is the entry point. It stores the name and
 * overwrites all four settings from a fixed table. The single setters can then change them. isInit
 * tells whether a non-empty page name has been set.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

public class PageAttributeData {

    public PageAttributeData(){

    }


    /**
     * Lets a subclass apply a page's settings at construction.
     */
    protected PageAttributeData(String pageName){
        setPageName(pageName);
    }


    public void setPageName(String pageName) {
        this.pageName = pageName;
        // For example, "circle_list" gives txt_2, pic_3, video_3 with immersive mode on;
        // "circle_list_friend" gives the same, and these two are the only names that turn
        // immersive mode on.
        if("person_home".equals(pageName)){
            //个人首页
            setTemplate1011TextMode("template_1001_txt_2");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }else if("circle_list".equals(pageName)){
            //首页(最新 推荐)
            setTemplate1011TextMode("template_1001_txt_2");
            setTemplate1011PicMode("template_1001_pic_3");
            setTemplate1011VideoMode("template_1001_video_3");
            setEnableImmerseMode(true);
        }else if("circle_list_friend".equals(pageName)){
            //首页(关注)
            setTemplate1011TextMode("template_1001_txt_2");
            setTemplate1011PicMode("template_1001_pic_3");
            setTemplate1011VideoMode("template_1001_video_3");
            setEnableImmerseMode(true);
        }else if("circle_detail".equals(pageName)){
            //详情
            setTemplate1011TextMode("template_1001_txt_1");
            setTemplate1011PicMode("template_1001_pic_2");
            setTemplate1011VideoMode("template_1001_video_2");
            setEnableImmerseMode(false);
        }else if("circle_comment".equals(pageName)){
            //回复
            setTemplate1011TextMode("template_1001_txt_1");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }else if("circle_detail_pk".equals(pageName)){
            //pk详情
            setTemplate1011TextMode("template_1001_txt_2");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }else if("circle_detail_topic".equals(pageName)){
            //话题详情
            setTemplate1011TextMode("template_1001_txt_2");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }else if("circle_detail_topic_child".equals(pageName)){
            //话题列表
            setTemplate1011TextMode("template_1001_txt_1");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }else{
            //默认不需要区分哪个页面
            setTemplate1011TextMode("template_1001_txt_1");
            setTemplate1011PicMode("template_1001_pic_1");
            setTemplate1011VideoMode("template_1001_video_1");
            setEnableImmerseMode(false);
        }
    }

    public void setEnableImmerseMode(boolean enableImmerseMode) {
        this.enableImmerseMode = enableImmerseMode;
    }

    public void setTemplate1011TextMode(String template1011TextMode) {
        // A null or empty mode is ignored, so the three mode fields never become empty.
        if(!TextUtils.isEmpty(template1011TextMode)){
            this.template1011TextMode = template1011TextMode;
        }
    }

    public void setTemplate1011PicMode(String template1011PicMode) {
        if(!TextUtils.isEmpty(template1011PicMode)){
            this.template1011PicMode = template1011PicMode;
        }
    }

    public void setTemplate1011VideoMode(String template1011VideoMode) {
        if(!TextUtils.isEmpty(template1011VideoMode)){
            this.template1011VideoMode = template1011VideoMode;
        }
    }

    /**
     * False for the default "" and after setPageName(null).
     */
    public boolean isInit(){
        return !TextUtils.isEmpty(pageName);
    }

    public String getPageName() {
        return pageName;
    }

    public String getTemplate1011TextMode() {
        return template1011TextMode;
    }

    public String getTemplate1011PicMode() {
        return template1011PicMode;
    }

    public String getTemplate1011VideoMode() {
        return template1011VideoMode;
    }

    public boolean isEnableImmerseMode() {
        return enableImmerseMode;
    }

    /**
     * These defaults match the fallback branch of setPageName, so a bean that never gets a name
     * behaves like an unknown page.
     */
    private String pageName = "";
    private String template1011TextMode = "template_1001_txt_1";
    private String template1011PicMode = "template_1001_pic_1";
    private String template1011VideoMode = "template_1001_video_1";
    private boolean enableImmerseMode = false;
}
