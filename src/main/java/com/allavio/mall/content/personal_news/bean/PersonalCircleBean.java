/*
 * Parses one personal feed entry from JSON into display fields: year, time, group id, like state,
 * the post text and type, its pictures, like info, comment info and the users who liked it.
 * Top-level fields are read first, then the nested data object, whose type overrides the top-level
 * one. getCont turns the parsed entry into a number of display cells: one for text entries, and
 * one per picture otherwise.
 */
package com.allavio.mall.content.personal_news.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;
import com.allavio.mall.content.detail.bean.CircleDetailCommentBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalCircleBean {

    private JSONObject jsonObject;
    private String type = "";
    private String groupId = "";
    private String year = "";
    private String time = "";
    private String text = "";
    private List<ImageBean> imageBeans = new ArrayList<>();

    private CircleLikeBean likeInfo;
    private ArrayList<LikeUserBean> likeAvatars;
    private CircleDetailCommentBean commentInfo;
    private boolean likeState;

    public void parse(JSONObject object) {
        // The raw object is stored before the null check, so getJsonObject reflects the last parse
        // call even when that call was given null.
        jsonObject = object;
        if (object == null) {
            return;
        }

        // getString returns null for absent keys, so the empty-string defaults are replaced by
        // null when a key is missing.
        setYear(object.getString("year"));
        setType(object.getString("type"));
        setGroupId(object.getString("groupId"));
        setTime(object.getString("time"));
        // getBooleanValue yields false when like_state is absent.
        setLikeState(object.getBooleanValue("like_state"));

        JSONObject dataObject = object.getJSONObject("data");
        if (dataObject != null) {

            // When data is present, its type replaces the one just read from the top level.
            setType(dataObject.getString("type"));
            setText(dataObject.getString("text"));

            JSONArray infoArray = dataObject.getJSONArray("extends");

            // Pictures are appended to the existing list, not swapped in, so parsing twice into
            // the same bean adds to the images already held.
            if (infoArray != null && infoArray.size() > 0) {
                int size = infoArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = infoArray.getJSONObject(i);
                    ImageBean imageBean = new ImageBean();
                    // Each extends element adds exactly one ImageBean, built from its pic child.
                    imageBean.parserJson4(jsonObject.getJSONObject("pic"));
                    imageBeans.add(imageBean);
                }
            }

            //设置点赞
            setLikeInfo(new CircleLikeBean(dataObject.getJSONObject("like_info")));

            //设置评论
            setCommentInfo(new CircleDetailCommentBean(dataObject.getJSONObject("comment_info")));

            //设置点赞列表
            JSONArray dataLikeInfo = dataObject.getJSONArray("data_like");
            // The liker list is set only when data_like has entries. Otherwise likeAvatars keeps
            // its previous value, which is null on a new bean.
            if (dataLikeInfo != null && dataLikeInfo.size() != 0) {
                int dataLikeSize = dataLikeInfo.size();
                ArrayList<LikeUserBean> likeUserBeans = new ArrayList<>();
                for (int dataLikeIndex = 0; dataLikeIndex < dataLikeSize; dataLikeIndex++) {
                    LikeUserBean likeUserBean = new LikeUserBean(dataLikeInfo.getJSONObject(dataLikeIndex));
                    likeUserBeans.add(likeUserBean);
                }
                setLikeAvatars(likeUserBeans);
            }
        }
    }

    /**
     * 获取cont：
     * 如果type为text，cont为1；
     * 否则cont为图片的个数。
     */
    public int getCont() {
        int cont = 1;
        // A text entry counts as one cell. Any other type, including a null type, counts one per
        // parsed picture, so such an entry with no pictures gives 0. For example, type pic with
        // three pictures returns 3.
        if ("text".equals(getType())) {
            cont = 1;
        } else {
            cont = imageBeans.size();
        }
        return cont;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * getImageBean and getImageBeans, along with their setters, read and replace the same single
     * list.
     */
    public List<ImageBean> getImageBean() {
        return imageBeans;
    }

    public void setImageBean(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageBeans(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public CircleLikeBean getLikeInfo() {
        return likeInfo;
    }

    public void setLikeInfo(CircleLikeBean likeInfo) {
        this.likeInfo = likeInfo;
    }

    public ArrayList<LikeUserBean> getLikeAvatars() {
        return likeAvatars;
    }

    public void setLikeAvatars(ArrayList<LikeUserBean> likeAvatars) {
        this.likeAvatars = likeAvatars;
    }

    public CircleDetailCommentBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CircleDetailCommentBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public boolean isLikeState() {
        return likeState;
    }

    public void setLikeState(boolean likeState) {
        this.likeState = likeState;
    }

    public PersonalCircleBean createOnPersonalHome(String uId, String pId){
        // Returns this bean unchanged; neither argument is used.
        return this;
    }
}
