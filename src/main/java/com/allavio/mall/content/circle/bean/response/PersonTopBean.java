/*
 * Extends user data with profile details: address, pets, background, signature, self flag, chat
 * icon and target, visit counts, avatar flag, and follow and fans counts. parse lets UserBean read
 * its own fields first, then reads these keys from the same fastjson object. It binds address and
 * visit through fastjson's bean mapping and builds pets and chat parts by hand. Visit decides
 * emptiness from its string counts.
 */
package com.allavio.mall.content.circle.bean.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CirclePetBean;

import java.util.ArrayList;
import java.util.List;

public class PersonTopBean extends UserBean {

    private Address address;//地址
    /**
     * The list is final and returned directly. parse clears and refills it only when "mypets" is
     * present.
     */
    private final List<CirclePetBean> pets = new ArrayList<>();
    private String bgPic;
    private String desc;//签名
    /**
     * isSelf is true only for exactly 1. Any other value, including a missing key read as 0, means
     * false.
     */
    private int is_self;// int 是否为本人 0=否 1=是

    private ImageBean chatIcon;//发起聊天图标

    private EpetTargetBean chatTarget;//发起聊天跳转链接
    private Visit visit;
    private boolean hasAvatar;
    /**
     * followNum and fansNum have no setters and are written only by parse.
     */
    private String followNum;
    private String fansNum;

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setChatIcon(ImageBean chatIcon) {
        this.chatIcon = chatIcon;
    }

    public void setChatTarget(EpetTargetBean chatTarget) {
        this.chatTarget = chatTarget;
    }

    public void setVisit(Visit visit) {
        this.visit = visit;
    }

    public void setHasAvatar(boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

    public String getDesc() {
        return desc;
    }

    public Address getAddress() {
        return address;
    }

    public List<CirclePetBean> getPets() {
        return pets;
    }

    public String getBgPic() {
        return bgPic;
    }

    public int getIs_self() {
        return is_self;
    }

    public boolean isSelf() {
        return is_self == 1;
    }

    public ImageBean getChatIcon() {
        return chatIcon;
    }

    public EpetTargetBean getChatTarget() {
        return chatTarget;
    }

    public Visit getVisit() {
        return visit;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public static class Address {
        private String area;
        private String province;
        private String city;
        private String lng;
        private String lat;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    public static class Visit {
        private String num;//游客数
        private String num_new;//新游客数

        public boolean isEmpty(){
            // Both counts must be blank or "0". For example, num "3" with num_new "0" makes
            // isEmptyNews true but isEmpty false.
            return isEmptyNews() && (TextUtils.isEmpty(num) || "0".equals(num));
        }

        public boolean isEmptyNews(){
            // TextUtils.isEmpty covers both null and "".
            return TextUtils.isEmpty(num_new) || "0".equals(num_new);
        }

        public String getNum_new() {
            return num_new;
        }

        public void setNum_new(String num_new) {
            this.num_new = num_new;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    @Override
    public void parse(JSONObject data) {
        // data must be non-null, because the calls after super.parse dereference it without a
        // check.
        super.parse(data);
        setIs_self(data.getIntValue("is_self"));
        setDesc(data.getString("desc"));
        setBgPic(data.getString("bg_pic"));
        // The nested object is read back as text and bound to Address by matching the names area,
        // province, city, lng and lat.
        setAddress(JSON.parseObject(data.getString("address"), Address.class));
        setHasAvatar(data.getBooleanValue("has_avatar"));
        followNum = data.getString("follow_num");
        fansNum = data.getString("fans_num");
        // The visit is replaced only when the key is present, so an earlier value survives a parse
        // without it.
        if (data.containsKey("visit")){
            setVisit(JSON.parseObject(data.getString("visit"), Visit.class));
        }
        if (data.containsKey("mypets")){
            // Clearing happens inside the key check. An absent key keeps the old pets, while a
            // present but null array leaves the list empty.
            pets.clear();
            JSONArray mypets = data.getJSONArray("mypets");
            int size = mypets == null ? 0 : mypets.size();
            if (size > 0){
                for (int i = 0; i < size; i++){
                    JSONObject pet = mypets.getJSONObject(i);
                    pets.add(new CirclePetBean(pet));
                }
            }
        }
        if (data.containsKey("chat")){
            JSONObject chat = data.getJSONObject("chat");
            // A null chat object leaves the earlier icon and target in place.
            if (chat != null){
                // An icon and a target are built even when the inner "icon" or "target" keys are
                // absent.
                setChatIcon(new ImageBean().parserJson4(chat.getJSONObject("icon")));
                setChatTarget(new EpetTargetBean(chat.getJSONObject("target")));
            }
        }
    }


}
