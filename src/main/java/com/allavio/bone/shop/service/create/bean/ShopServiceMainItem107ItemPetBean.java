/*
 * Holds one pet entry: name, type, pid, age, avatar, request parameter, selected state and a
 * dog-paper upload slot whose URL comes from the JSON. The constructor parses first and then
 * stores the ServiceManager and configures the upload slot, which it does even when the JSON is
 * null.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.tmall.wireless.tangram.core.service.ServiceManager;

import org.json.JSONObject;

public class ShopServiceMainItem107ItemPetBean extends BaseBean {

    public ShopServiceMainItem107ItemPetBean(JSONObject jsonObject,ServiceManager manager) {
        // Field initializers have already run, so pet_avatar and dogPaper exist when parseData
        // writes into them.
        parseData(jsonObject);
        serviceManager = manager;

        // Set after parsing, and only the type and upload type, so the URL taken from dog_paper is
        // kept.
        dogPaper.setType("pic");
        dogPaper.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
    }

    public void parseData(JSONObject jsonObject){
        if(null==jsonObject)
            return;
        setPet_name(jsonObject.optString("pet_name"));
        setPet_type(jsonObject.optString("pet_type"));
        setPid(jsonObject.optString("pid"));
        setAge(jsonObject.optString("age"));
        // pet_avatar is filled in place, not replaced.
        pet_avatar.parserJson4(jsonObject.optJSONObject("pet_avatar"));
        setRequest_param(jsonObject.optString("request_param"));
        // Only the exact string "1" counts as selected; "0", "true" or a missing key leave it
        // unchecked.
        setCheck("1".equals(jsonObject.optString("selected")));

        JSONObject dog_paper_object = jsonObject.optJSONObject("dog_paper");
        // Without a dog_paper object the upload slot gets no URL from the JSON.
        if (dog_paper_object != null) {
            dogPaper.setUrl(dog_paper_object.optString("img_url"));
        }
    }

    private String pet_name = "";

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    private String pet_type = "";

    public String getPet_type() {
        return pet_type;
    }

    public void setPet_type(String pet_type) {
        this.pet_type = pet_type;
    }

    private String pid = "";

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String age = "";

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    private ImageBean pet_avatar = new ImageBean();

    public ImageBean getPet_avatar() {
        return pet_avatar;
    }

    public void setPet_avatar(ImageBean pet_avatar) {
        this.pet_avatar = pet_avatar;
    }

    private String request_param = "";

    public String getRequest_param() {
        return request_param;
    }

    public void setRequest_param(String request_param) {
        this.request_param = request_param;
    }

    private UploadFileBean dogPaper = new UploadFileBean();

    public UploadFileBean getDogPaper() {
        return dogPaper;
    }

    public void setDogPaper(UploadFileBean dogPaper) {
        this.dogPaper = dogPaper;
    }

    /**
     * Set only by the constructor; there is no setter.
     */
    private ServiceManager serviceManager;

    public ServiceManager getServiceManager() {
        return serviceManager;
    }
}
