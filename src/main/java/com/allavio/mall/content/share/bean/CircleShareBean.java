/*
 * Fills a share card from one fastjson object. parse copies the scalar strings and hands the "pet"
 * and "share_object" sub-objects to the two nested beans this object owns. It then rebuilds two
 * picture lists: plain strings from "pic" and ImageBean entries from "pics". The nested beans and
 * both lists are created once and reused, so a later parse overwrites them in place, and callers
 * holding the getters' results see the new contents.
 */
package com.allavio.mall.content.share.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class CircleShareBean {
    /**
     * Final and reused, as is pet below; each nested parse returns early and keeps its earlier
     * values when its key or its required field is missing.
     */
    private final CircleShareMiniProgramBean miniProgramBean = new CircleShareMiniProgramBean();
    private final CircleSharePetBean pet = new CircleSharePetBean();
    private final List<String> pic;
    private String avatar;
    private String article_time;
    private String nickname;
    private String address;

    public CircleShareBean(){
        pic = new ArrayList<>();
    }

    /**
     * A null argument returns before anything is cleared, so the previous contents stay intact;
     * fastjson getString yields null for a missing key, so any scalar field may become null.
     */
    public void parse(JSONObject data){
        if(null == data){
            return;
        }
        setAvatar(data.getString("avatar"));
        setArticle_time(data.getString("article_time"));
        setNickname(data.getString("nickname"));
        setAddress(data.getString("address"));
        setQrcode(data.getString("qrcode"));
        setContent(data.getString("content"));
        // The same "share_object" key is stored here as raw text and is parsed again into
        // miniProgramBean a few steps below.
        setShareObject(data.getString("share_object"));
        pet.parse(data.getJSONObject("pet"));
        miniProgramBean.parse(data.getJSONObject("share_object"));
        // Both lists are emptied before refilling, so pictures from an earlier parse do not
        // accumulate.
        pic.clear();
        //清空原本的图片列表
        pics.clear();
        List<String> tmpPicArray = JSON.parseArray(data.getString("pic"), String.class);
        // A null result from parseArray becomes an empty list, so addAll is never given null.
        if(tmpPicArray == null){
            tmpPicArray = new ArrayList<>();
        }
        pic.addAll(tmpPicArray);

        //还需要解析原本的图片列表
        JSONArray picArray = data.getJSONArray("pics");
        // A missing "pics" array counts as size zero, and the loop is skipped.
        int picSize = null == picArray ? 0 : picArray.size();
        if(picSize>0){
            for (int index=0;index<picSize;index++){
                // Each array entry goes to a fresh ImageBean's parserJson4, and whatever that call
                // returns is appended, keeping the array's order.
                pics.add(new ImageBean().parserJson4(picArray.getJSONObject(index)));
            }
        }

    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }
    public void setArticle_time(String article_time){
        this.article_time = article_time;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setQrcode(String qrcode){
        this.qrcode = qrcode;
    }
    public void setShareObject(String shareObjectStr) {
        this.shareObject = shareObjectStr;
    }
    public void setContent(String content){
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public CircleShareMiniProgramBean getMiniProgramBean() {
        return miniProgramBean;
    }

    public String getArticle_time() {
        return article_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getContent() {
        return content;
    }

    public CircleSharePetBean getPet() {
        return pet;
    }

    public List<String> getPic() {
        return pic;
    }

    private String qrcode;
    private String content;

    public String getShareObject() {
        return shareObject;
    }

    private String shareObject;
    private final List<ImageBean> pics = new ArrayList<>();
    public List<ImageBean> getPics(){
        return pics;
    }
}
