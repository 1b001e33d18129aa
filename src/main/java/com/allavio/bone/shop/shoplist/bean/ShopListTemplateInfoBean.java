/*
 * Parses a shop list info row of view type 0. It reads shop and user names, avatar, distance
 * texts, follow state and icon, member level, online state, pets, comment summary and gender
 * image, on top of the target read by the base class. Nested values that may be empty are first
 * read as raw strings, so an absent key or a literal "{}" leaves the field null. The adapter then
 * hides the matching view. Avatar and online state, by contrast, are always created once parsing
 * passes the null check.
 */
package com.allavio.bone.shop.shoplist.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

import java.util.ArrayList;

public class ShopListTemplateInfoBean extends ShopListTemplateBaseBean {
    private String distance; //距离我的位置
    private ImageBean avatar; //头像
    private String shopName; //商家名称
    private ArrayList<PetBean> pets; //宠物列表
    private int followState; //关注状态
    private ImageBean followIcon; //关注或者取消关注显示的图标
    private int memberLevel; //会员等级
    private OnlineStateBean onlineState; //是否在线

    private String nickname; //用户昵称

    private CommentBean commentBean; //评论信息
    private String distanceTip; //离我的直线距离
    private ImageBean gender; //性别

    public ShopListTemplateInfoBean(){
        // View type 0 makes ShopListAdapter send this bean to setInfoBean.
        setViewType(0);
    }

    public ShopListTemplateInfoBean(JSONObject json) {
        this();
        parse(json);
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if(null == json){
            return;
        }
        setDistance(json.getString("distance"));
        setShopName(json.getString("shop_name"));
        // getIntValue gives 0 when "followState" or "member_level" is missing.
        setFollowState(json.getIntValue("followState"));
        setMemberLevel(json.getIntValue("member_level"));

        // An ImageBean is set for the avatar whatever the "avatar" key holds, so getAvatar is
        // non-null after parse.
        final ImageBean avatarBean = new ImageBean();
        avatarBean.parserJson4(json.getJSONObject("avatar"));
        setAvatar(avatarBean);

        setNickname(json.getString("nickname"));

        final String followIcon = json.getString("follow_icon");
        // Reading the value as a string first lets an absent key or an empty "{}" be skipped,
        // which leaves followIcon null.
        if(!TextUtils.isEmpty(followIcon) && !"{}".equals(followIcon)) {
            final ImageBean followIconBean = new ImageBean();
            followIconBean.parserJson4(json.getJSONObject("follow_icon"));
            setFollowIcon(followIconBean);
        }

        // OnlineStateBean ignores a null object, so a missing "online_state" still yields a
        // non-null bean that is offline with null text.
        setOnlineState(new OnlineStateBean(json.getJSONObject("online_state")));

        JSONArray jsonArray =  json.getJSONArray("pets");
        // pets stays null when the array is missing or empty; the adapter treats null and empty
        // alike and hides the pet avatar.
        if(null != jsonArray && jsonArray.size() > 0) {
            ArrayList<PetBean> ordersBean = new ArrayList<>();
            int numbersCount = jsonArray.size();
            for(int index = 0; index < numbersCount ; index++){
                PetBean petBean = new PetBean();
                petBean.parseCircle(jsonArray.getJSONObject(index));
                ordersBean.add(petBean);
            }
            setPets(ordersBean);
        }

        final String commentJson = json.getString("comment");
        // An absent or "{}" comment leaves commentBean null, and the adapter then hides the rating
        // block.
        if(!TextUtils.isEmpty(commentJson) && !"{}".equals(commentJson)) {
            setCommentBean(new CommentBean(json.getJSONObject("comment")));
        }

        setDistanceTip(json.getString("distance_tip"));

        String genderJson = json.getString("gender_image");
        // Besides an absent key and "{}", an empty array "[]" is skipped here too, so only other
        // values reach getJSONObject.
        if(!TextUtils.isEmpty(genderJson) && !"{}".equals(genderJson) && !"[]".equals(genderJson)) {
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(json.getJSONObject("gender_image"));
            setGender(imageBean);
        }
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPets(ArrayList<PetBean> pets) {
        this.pets = pets;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFollowIcon(ImageBean followIcon) {
        this.followIcon = followIcon;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setOnlineState(OnlineStateBean onlineState) {
        this.onlineState = onlineState;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setDistanceTip(String distanceTip) {
        this.distanceTip = distanceTip;
    }

    public void setGender(ImageBean gander) {
        this.gender = gander;
    }

    public String getDistance() {
        return distance;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public ArrayList<PetBean> getPets() {
        return pets;
    }

    public int getFollowState() {
        return followState;
    }

    public ImageBean getFollowIcon() {
        return followIcon;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public OnlineStateBean getOnlineState() {
        return onlineState;
    }

    public String getNickname() {
        return nickname;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public String getDistanceTip() {
        return distanceTip;
    }

    public ImageBean getGender() {
        return gender;
    }
}
