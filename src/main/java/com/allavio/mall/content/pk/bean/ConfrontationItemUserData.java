/*
 * Holds one PK entry: its media (image, video source), texts, type, vote images, pet info and jump
 * target, filled from a JSON object. parse copies the plain keys through the setters and fills the
 * nested image, pet avatar, target and vote images with ImageBean.parserJson4 and
 * EpetTargetBean.parse. It also derives two values the JSON does not hold directly: the BaseBean
 * view type from "type", and a 0/1 submitState from "can_vote". test sets only type, image URL and
 * video source. position and indicator are left to their setters.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:PK用户信息
 */
public class ConfrontationItemUserData extends BaseBean {
    //PKid
    private String roundId = "";
    //视频地址
    private String videoSrc = "";
    //文章内容
    private String textContent = "";
    //正文
    private String text = "";
    //鉴权key
    private String auth_key = "";
    //类型
    private String type = "";
    //文章id
    private String aid = "";
    //图片bean
    private ImageBean image = new ImageBean();
    //投票列表
    private List<ImageBean> voteList = new ArrayList<>();
    //宠物信息
    private PetBean petInfo = new PetBean();
    //跳转bean
    private EpetTargetBean target = new EpetTargetBean();
    //位置
    private int position;
    //标题
    private String title;
    //标识
    private String indicator;
    //是否可投票：1 可以，0 不可以
    private int submitState = 0;


    /**
     * Each plain key goes through its setter, so a key absent from the JSON turns the "" default
     * into null. image and target are parsed into the instances this object already holds rather
     * than new ones. A null jsonData changes nothing and still returns this.
     */
    public ConfrontationItemUserData parse(JSONObject jsonData) {
        if(jsonData!=null){
            setRoundId(jsonData.getString("round_id"));
            setVideoSrc(jsonData.getString("video_src"));
            setTextContent(jsonData.getString("text_content"));
            setText(jsonData.getString("text"));
            setAuth_key(jsonData.getString("auth_key"));
            setType(jsonData.getString("type"));
            // The view type is reset to 0 before the check. Reparsing an entry that was a video
            // with any other type therefore falls back to 0. Only the exact lowercase string
            // "video" selects view type 1.
            setViewType(0);
            if("video".equals(getType())){
                setViewType(1);
            }
            setAid(jsonData.getString("aid"));
            image.parserJson4(jsonData.getJSONObject("image"));
            // getBoolean can return null. Boolean.TRUE.equals maps both null and false to 0 and
            // only true to 1: "can_vote": true gives 1, a missing key gives 0.
            setSubmitState(Boolean.TRUE.equals(jsonData.getBoolean("can_vote"))?1:0);
            JSONObject pet_info = jsonData.getJSONObject("pet_info");
            // Pet name, pet type, avatar, title and target change only when "pet_info" is present.
            // Without it they keep their earlier values, and title stays null on a fresh instance.
            if(pet_info!=null){
                this.petInfo.setPetName(pet_info.getString("pet_name"));
                this.petInfo.setPetTypeName(pet_info.getString("pet_type"));
                // The avatar is parsed into a new ImageBean, which replaces the photo bean petInfo
                // held before.
                ImageBean imageBean = new ImageBean();
                imageBean.parserJson4(pet_info.getJSONObject("avatar"));
                this.petInfo.setPetPhotoBean(imageBean);
                // The title is read from inside "pet_info", not from the top level of the entry.
                setTitle(pet_info.getString("title"));
                target.parse(pet_info.getJSONObject("target"));
            }
            //清空集合
            voteList.clear();
            // voteList was emptied just above, so a reparse replaces the vote images instead of
            // adding to them. Each element goes into a new ImageBean, and the value parserJson4
            // returns is what gets added to the list.
            JSONArray vote_list = jsonData.getJSONArray("vote_list");
            if(vote_list!=null){
                for (int i=0;i<vote_list.size();i++){
                    voteList.add(new ImageBean().parserJson4(vote_list.getJSONObject(i)));
                }
            }
        }
        return this;
    }
    /**
     * Sets only type, image URL and video source and returns this. roundId, the texts, the view
     * type and submitState keep their defaults.
     */
    public ConfrontationItemUserData test(String type,String src,String videoSrc){
        this.type = type;
        image.setUrl(src);
        this.videoSrc = videoSrc;
        return this;
    }
    public String getRoundId() {
        return roundId;
    }
    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
    public String getVideoSrc() {
        return videoSrc;
    }
    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getAuth_key() {
        return auth_key;
    }
    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getAid() {
        return aid;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public ImageBean getImage() {
        return image;
    }
    public void setImage(ImageBean image) {
        this.image = image;
    }
    public PetBean getPetInfo() {
        return petInfo;
    }
    public void setPetInfo(PetBean petInfo) {
        this.petInfo = petInfo;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Returns the live list; a later parse clears and refills this same object.
     */
    public List<ImageBean> getVoteList() {
        return voteList;
    }
    public void setVoteList(List<ImageBean> voteList) {
        this.voteList = voteList;
    }
    public int getSubmitState() {
        return submitState;
    }
    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }
    public EpetTargetBean getTarget() {
        return target;
    }
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
    public String getIndicator() {
        return indicator;
    }
    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }
    public String getTextContent() {
        return textContent;
    }
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
