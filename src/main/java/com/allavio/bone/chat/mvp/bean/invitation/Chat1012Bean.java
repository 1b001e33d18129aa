/*
 * Builds a chat item for a team invitation message from its JSON. The base ChatBean reads the
 * shared fields first, then parse fills in the title, circle name, fire image and a list of member
 * avatars. Setting the template id also picks one of two view types from the message side.
 */
package com.allavio.bone.chat.mvp.bean.invitation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class Chat1012Bean extends ChatBean {
    private String campName;//消息对应的圈子名称
    private ImageBean fireImage;//消息对应的圈子火图片
    private String title;//消息题目 同意xxx圈的组队邀请
    private ArrayList<CampDetailMemberBean> memberList;//头像列表

    public Chat1012Bean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        this.setTitle(jsonObject.getString("title"));
        this.fireImage = new ImageBean();
        this.fireImage.parserJson4(jsonObject.getJSONObject("fire_image"));
        this.setCampName(jsonObject.getString("camp_name"));
        // memberList is replaced by a fresh list on every parse. It stays empty when member_list
        // is absent or empty, and otherwise holds one CampDetailMemberBean per array entry in the
        // server's order.
        memberList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("member_list");
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                CampDetailMemberBean bean = new CampDetailMemberBean(jsonArray.getJSONObject(i));
                memberList.add(bean);
            }
        }

    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public void setFireImage(ImageBean fireImage) {
        this.fireImage = fireImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMemberList(ArrayList<CampDetailMemberBean> memberList) {
        this.memberList = memberList;
    }

    public String getCampName() {
        return campName;
    }

    public ImageBean getFireImage() {
        return fireImage;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CampDetailMemberBean> getMemberList() {
        return memberList;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // The position is read at call time, so it must already be set. "left" gives view type
        // 101201, and any other value, null included, gives 101202.
        this.setViewType("left".equals(this.getPosition()) ? 101201 : 101202);
    }
}
