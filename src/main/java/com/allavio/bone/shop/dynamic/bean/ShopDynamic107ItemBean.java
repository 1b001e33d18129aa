/*
 * Parses one comment entry: the commenter's avatar and text fields, a star rating, two image lists
 * from "cut_photos" and "big_photos", and a pet type and photo taken from the first element of
 * "pets". The constructor runs parseData once. ImageBean.parserJson4 turns each image object into
 * an ImageBean.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopDynamic107ItemBean extends BaseBean{
    /**
     * Stays null when the item was built from a null object; otherwise parseData assigns a fresh
     * ImageBean.
     */
    private ImageBean user_avatar;
    private String date;
    private String user_name;
    private String pet_name;
    private String nickname;
    private String content;
    private String officeMember;
    /**
     * Read with a default of 0 when the key is missing or not numeric.
     */
    private int star;
    /**
     * parseData appends to both image lists in JSON array order and never clears them.
     */
    private List<ImageBean> cutPhotos = new ArrayList<>();
    private List<ImageBean> bigPhotos = new ArrayList<>();
    /**
     * petTypeName and pet_avatar stay null unless "pets" has at least one element.
     */
    private String petTypeName;
    private ImageBean pet_avatar;




    public ShopDynamic107ItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        // With a null object, every string and image field stays null while the two photo lists
        // stay empty, so callers see nulls rather than "".
        if(null != data){
            user_avatar = new ImageBean();
            user_avatar.parserJson4(data.optJSONObject("user_avatar"));
            setUser_name(data.optString("user_name"));
            setDate(data.optString("date"));
            setPet_name(data.optString("pet_name"));
            setNickname(data.optString("nickname"));
            setContent(data.optString("content"));
            setOfficeMember(data.optString("office_member"));
            setStar(data.optInt("star",0));

            JSONArray cutPhotosArray = data.optJSONArray("cut_photos");
            // A missing array is skipped. Otherwise one ImageBean is added per array index, so a
            // three-element array adds three images and an empty one adds none.
            if(null != cutPhotosArray){
                for (int i = 0; i < cutPhotosArray.length(); i++) {
                    ImageBean image = new ImageBean();
                    image.parserJson4(cutPhotosArray.optJSONObject(i));
                    cutPhotos.add(image);
                }

            }

            JSONArray bigPhotosArray = data.optJSONArray("big_photos");
            if(null != bigPhotosArray){
                for (int i = 0; i < bigPhotosArray.length(); i++) {
                    ImageBean image = new ImageBean();
                    image.parserJson4(bigPhotosArray.optJSONObject(i));
                    bigPhotos.add(image);
                }

            }
            JSONArray petsArray = data.optJSONArray("pets");
            if(null != petsArray && petsArray.length()>0){

                // Only the first pet is read; any further entries in "pets" are ignored.
                petTypeName = petsArray.optJSONObject(0).optString("ptype_name");
                pet_avatar = new ImageBean();
                pet_avatar.parserJson4(petsArray.optJSONObject(0).optJSONObject("pt_photo"));
            }


        }
    }

    public ImageBean getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(ImageBean user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<ImageBean> getCutPhotos() {
        return cutPhotos;
    }

    public void setCutPhotos(List<ImageBean> cutPhotos) {
        this.cutPhotos = cutPhotos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public ImageBean getPet_avatar() {
        return pet_avatar;
    }

    public void setPet_avatar(ImageBean pet_avatar) {
        this.pet_avatar = pet_avatar;
    }

    public List<ImageBean> getBigPhotos() {
        return bigPhotos;
    }

    public void setBigPhotos(List<ImageBean> bigPhotos) {
        this.bigPhotos = bigPhotos;
    }

    public String getOfficeMember() {
        return officeMember;
    }

    public void setOfficeMember(String officeMember) {
        this.officeMember = officeMember;
    }

    /**
     * True only for the exact string "1"; "0", "", null or any other text gives false, and calling
     * equals on the literal means a null officeMember causes no dereference.
     */
    public boolean isOffice(){
        return "1".equals(getOfficeMember());
    }

}
