/*
 * Holds one dung heap: background images, progress state, pick counters, a join flag and three
 * bins at left, middle and right. Either parse overload fills it, one from an org.json object and
 * one from a fastjson object, using the same keys. getHungItemByIndex lets callers walk the three
 * bins by position 0 to 2.
 */
package com.allavio.mall.content.shit.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class DungHeapBean {
    /**
     * 便便堆id
     */
    private String record_id;
    /**
     * 便便堆背景图
     */
    private ImageBean bg_pic;
    /**
     * 便便堆进度条背景图
     */
    private ImageBean getting_bg;
    /**
     * 进度条状态
     */
    private int getting_state;
    /**
     * 状态
     */
    private int state;
    /**
     * 粪便桶类型，0=》left，1=》middle,2=》right
     */
    private DungItemBean left;
    private DungItemBean middle;
    private DungItemBean right;
    /**
     * 捡便便图标
     */
    private String pick_pic;
    /**
     * 捡便便次数
     */
    private int pick_pic_time;

    /**
     * True until a parse runs; any parse of a non-null object overwrites it, so the default shows
     * only for a bean never parsed.
     */
    private boolean isJoin=true;
    /**
     * Maps 0 to left, 1 to middle and 2 to right; any other index returns null, as does a bin
     * never set because "dung" was missing.
     */
    public DungItemBean getHungItemByIndex(int index){
        if(index==0){
            return left;
        }
        if(index==1){
            return middle;
        }
        if(index==2){
            return right;
        }
        return null;
    }

    /**
     * org.json variant: optString gives an empty string and optInt gives 0 for missing keys,
     * whereas the fastjson overload below gives null for missing strings, so callers may see
     * either form depending on which overload ran. A null object leaves every field unchanged.
     */
    public void parse(JSONObject jsonObject){
        if(jsonObject!=null){
            setRecord_id(jsonObject.optString("record_id"));
            setBg_pic(new ImageBean().parserJson4(jsonObject.optJSONObject("bg_pic")));
            setGetting_bg(new ImageBean().parserJson4(jsonObject.optJSONObject("getting_bg")));
            setGetting_state(jsonObject.optInt("getting_state"));
            setState(jsonObject.optInt("state"));
            setPick_pic(jsonObject.optString("pick_pic"));
            setPick_pic_time(jsonObject.optInt("pick_pic_time"));
            // Only the value 1 counts as joined: an is_join of 0, of 2, or absent (read as 0) sets
            // false.
            setJoin(jsonObject.optInt("is_join")==1);
            JSONObject dung=jsonObject.optJSONObject("dung");
            // Without a "dung" object the three bins keep their previous values, which are null on
            // a first parse.
            if(dung!=null){
                // A missing side entry still yields a DungItemBean, whose fields stay null because
                // its parse ignores a null object.
                setMiddle(new DungItemBean(dung.optJSONObject("middle")));
                setLeft(new DungItemBean(dung.optJSONObject("left")));
                setRight(new DungItemBean(dung.optJSONObject("right")));
            }
        }
    }
    /**
     * fastjson variant with the same order of steps; getIntValue reads a missing key as 0, so the
     * numeric fields and the is_join check match the org.json variant.
     */
    public void parse(com.alibaba.fastjson.JSONObject jsonObject){
        if(jsonObject!=null){
            setRecord_id(jsonObject.getString("record_id"));
            setBg_pic(new ImageBean().parserJson4(jsonObject.getJSONObject("bg_pic")));
            setGetting_bg(new ImageBean().parserJson4(jsonObject.getJSONObject("getting_bg")));
            setGetting_state(jsonObject.getIntValue("getting_state"));
            setState(jsonObject.getIntValue("state"));
            setPick_pic(jsonObject.getString("pick_pic"));
            setPick_pic_time(jsonObject.getIntValue("pick_pic_time"));
            setJoin(jsonObject.getIntValue("is_join")==1);
            com.alibaba.fastjson.JSONObject dung=jsonObject.getJSONObject("dung");
            if(dung!=null){
                setMiddle(new DungItemBean(dung.getJSONObject("middle")));
                setLeft(new DungItemBean(dung.getJSONObject("left")));
                setRight(new DungItemBean(dung.getJSONObject("right")));
            }
        }
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setBg_pic(ImageBean bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setGetting_bg(ImageBean getting_bg) {
        this.getting_bg = getting_bg;
    }

    public void setGetting_state(int getting_state) {
        this.getting_state = getting_state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMiddle(DungItemBean middle) {
        this.middle = middle;
    }

    public void setLeft(DungItemBean left) {
        this.left = left;
    }

    public void setRight(DungItemBean right) {
        this.right = right;
    }

    public void setPick_pic(String pick_pic) {
        this.pick_pic = pick_pic;
    }

    public void setPick_pic_time(int pick_pic_time) {
        this.pick_pic_time = pick_pic_time;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public String getRecord_id() {
        return record_id;
    }

    public ImageBean getBg_pic() {
        return bg_pic;
    }

    public ImageBean getGetting_bg() {
        return getting_bg;
    }

    public int getGetting_state() {
        return getting_state;
    }

    public int getState() {
        return state;
    }

    public DungItemBean getMiddle() {
        return middle;
    }

    public DungItemBean getLeft() {
        return left;
    }

    public DungItemBean getRight() {
        return right;
    }

    public String getPick_pic() {
        return pick_pic;
    }

    public int getPick_pic_time() {
        return pick_pic_time;
    }

    public boolean isJoin() {
        return isJoin;
    }
}
