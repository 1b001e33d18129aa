/*
 * Turns one interaction notification JSON object into this bean. parse copies the flat string
 * fields and hands the sender pets, content and avatar to helper methods. It then builds the
 * target beans and finally picks a list view type from the parsed content's style and type. That
 * last step reads notifyContent, so parseContent has to run before it. actionIcon, senderAvatar,
 * notifyContent and target get new beans on every parse, while actionTarget is set only when its
 * JSON is non-empty.
 */
package com.allavio.bone.message.bean.intercation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * The list view type is not a field here; it is stored on the BaseBean parent through setViewType
 * at the end of parse.
 */
public class IntercationBean extends BaseBean implements JSONHelper.IData {
    private String notifyTime;
    private ImageBean actionIcon;
    private String titleColor;
    private ArrayList<PetBean> senderPetList;
    private  IntercationContentBean notifyContent;
    private ImageBean senderAvatar;
    private String notifyId;
    private EpetTargetBean target;
    private String notifyTitle;
    private String senderNickname;
    private String userLevel;
    private String eventName;
    private String id;
    private String targetAction;
    private EpetTargetBean actionTarget;
    /**
     * Missing string keys come back as null from getString, while the nested beans are still
     * assigned fresh objects, each handed whatever sub-object the data holds.
     */
    @Override
    public void parse(JSONObject data) {
        setNotifyTime(data.getString("notify_time"));
        ImageBean temp;
        temp = new ImageBean();
        temp.parserJson4(data.getJSONObject("action_icon"));
        setActionIcon(temp);
        setTitleColor(data.getString("title_color"));
        setNotifyId(data.getString("notify_id"));
        setNotifyTitle(data.getString("notify_title"));
        setSenderNickname(data.getString("sender_nickname"));
        setUserLevel(data.getString("user_level"));
        setEventName(data.getString("event_name"));
        setId(data.getString("id"));
        setTargetAction(data.getString("target_action"));

        // Content must be parsed before the view type block below, which reads notifyContent
        // directly.
        parsePets(data);
        parseContent(data);
        parseAvatar(data);
        EpetTargetBean tempT = new EpetTargetBean();
        tempT.parse(data.getJSONObject("target"));
        setTarget(tempT);
        // action_target is read as text first so that an absent value or an empty "{}" can be
        // skipped; then setActionTarget is not called and actionTarget keeps its earlier value,
        // null on a new bean.
        String actionTargetJson = data.getString("action_target");
        if(!TextUtils.isEmpty(actionTargetJson)&&!"{}".equals(actionTargetJson)){
            EpetTargetBean actionTarget = new EpetTargetBean();
            actionTarget.parse(data.getJSONObject("action_target"));
            setActionTarget(actionTarget);
        }

        //根据内容的不同设置item样式
        String contentStyle = notifyContent.getContentStyle();
        // A non-empty content style takes priority and content_type is then ignored; for example
        // style "question" with type "video" gives view type 3, not 2.
        String contentType = notifyContent.getContentType();
        // Values that match no branch, such as content_type "audio" with no style, call no
        // setViewType, so the view type keeps whatever it held before parse.
        if (TextUtils.isEmpty(contentStyle)) {
            //不是问答和pet_member类型 viewType直接按照content_type区分
            if ("text".equals(contentType)) {
                //文字类型
                setViewType(0);
            } else if ("image".equals(contentType)) {
                //图片类型
                setViewType(1);
            } else if ("video".equals(contentType)) {
                //视频类型
                setViewType(2);
            }
        } else {
            //问答 viewType为3
            if ("question".equals(contentStyle)) {
                setViewType(3);
            } else if ("pet".equals(contentStyle) || "member".equals(contentStyle)) {
                //pet_member
                setViewType(4);
            }
        }
    }

    /**
     * Always stores a new list, empty when sender_pet_list is missing or has no elements, so
     * getSenderPetList is non-null after parse; elements are read with parseCircle in array order.
     */
    private void parsePets(JSONObject data){
        JSONArray petsArray = data.getJSONArray("sender_pet_list");
        ArrayList<PetBean> petBeans = new ArrayList<>();
        if(petsArray!=null&&(!petsArray.isEmpty())){
            int size = petsArray.size();
            for(int i=0;i< size;i++){
                PetBean item = new PetBean();
                item.parseCircle(petsArray.getJSONObject(i));
                petBeans.add(item);
            }
        }
        setSenderPetList(petBeans);
    }

    /**
     * Always replaces notifyContent with a newly built bean, which parse depends on when it then
     * reads the content style and type.
     */
    private void parseContent(JSONObject data){
        IntercationContentBean item = new IntercationContentBean();
        item.parse(data.getJSONObject("notify_content"));
        setNotifyContent(item);
    }

    /**
     * Each call replaces any earlier avatar with a new ImageBean filled by parserJson4.
     */
    private void parseAvatar(JSONObject data){
        ImageBean senderAvatarBean = new ImageBean();
        senderAvatarBean.parserJson4(data.getJSONObject("sender_avatar"));
        setSenderAvatar(senderAvatarBean);
    }





    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public ImageBean getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(ImageBean actionIcon) {
        this.actionIcon = actionIcon;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public ArrayList<PetBean> getSenderPetList() {
        return senderPetList;
    }

    public void setSenderPetList(ArrayList<PetBean> senderPetList) {
        this.senderPetList = senderPetList;
    }

    public IntercationContentBean getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(IntercationContentBean notifyContent) {
        this.notifyContent = notifyContent;
    }

    public ImageBean getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(ImageBean senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetAction() {
        return targetAction;
    }

    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    public EpetTargetBean getActionTarget() {
        return actionTarget;
    }

    public void setActionTarget(EpetTargetBean actionTarget) {
        this.actionTarget = actionTarget;
    }
}
