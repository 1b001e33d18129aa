/*
 * Turns a JSON object into the fields of a gift reply screen: a title, two raw content arrays, a
 * list of ReplyBean entries, an optional image and a button list. The two constructors differ only
 * in whether parse runs, and parse may also be called later to fill an existing instance. Optional
 * parts are set only when present and non-empty, so their getters return null rather than an empty
 * list when the JSON lacks them.
 */
package com.allavio.mall.common.android.bean.receivegiftsreply;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class ReceiveGiftsBean {

    private String title;
    private JSONArray content;
    private JSONArray topContent;
    private ArrayList<ReplyBean> replayList;
    private ImageBean img;
    private ArrayList<ButtonBean> buttons;

    public ReceiveGiftsBean() {
    }

    public ReceiveGiftsBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse (JSONObject jsonObject) {
        // Null or empty input returns at once and leaves every field as it was.
        if (jsonObject == null || jsonObject.isEmpty()) {
            return;
        }
        // The title is set without a check, so a missing key stores null.
        setTitle(jsonObject.getString("title"));

        JSONArray contentJson = jsonObject.getJSONArray("content");
        if (null != contentJson && !contentJson.isEmpty()) {
            setContent(contentJson);
        }

        JSONArray topContentJson = jsonObject.getJSONArray("top_content");
        if (null != topContentJson && !topContentJson.isEmpty()) {
            setTopContent(topContentJson);
        }

        JSONArray replayListJson = jsonObject.getJSONArray("replay_list");
        if (null != replayListJson && !replayListJson.isEmpty()) {
            // Each array element becomes its own ReplyBean, kept in array order.
            ArrayList<ReplyBean> replayLists = new ArrayList<>();
            for (int i = 0, size = replayListJson.size(); i < size; i++) {
                replayLists.add(new ReplyBean(replayListJson.getJSONObject(i)));
            }
            setReplayList(replayLists);
        }

        String img = jsonObject.getString("img");
        // getString gives the text form of the value, so empty text, "[]" and "{}" are rejected
        // first; an empty array value stops here.
        if (!TextUtils.isEmpty(img) && !"[]".equals(img) && !"{}".equals(img)) {
            // Only an object value is parsed; a plain string or a non-empty array passes the text
            // check but is skipped here, leaving img unchanged.
            if (jsonObject.get("img") instanceof JSONObject) {
                JSONObject imgJson = jsonObject.getJSONObject("img");
                if (null != imgJson && !imgJson.isEmpty()) {
                    ImageBean bean = new ImageBean();
                    bean.parserJson4(imgJson);
                    setImg(bean);
                }
            }
        }

        JSONObject buttonJson = jsonObject.getJSONObject("button");
        if (null != buttonJson && !buttonJson.isEmpty()) {
            // The single "button" object is wrapped in a one-element list.
            ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
            buttonBeans.add(new ButtonBean(buttonJson));
            setButtons(buttonBeans);
        }
    }


    public void setReplayList(ArrayList<ReplyBean> replayList) {
        this.replayList = replayList;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setTopContent(JSONArray topContent) {
        this.topContent = topContent;
    }

    public ArrayList<ReplyBean> getReplayList() {
        return replayList;
    }

    public ImageBean getImg() {
        return img;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getContent() {
        return content;
    }

    public JSONArray getTopContent() {
        return topContent;
    }
}
