/*
 * Carries one pet's profile and implements PetPhotoView.PetPhotoBean so a photo widget can read
 * it. Two parseCircle overloads fill it, one from org.json and one from fastjson. They read the
 * same keys but differ in how absent keys and a missing "pid" are handled. setPetPhotoBean keeps
 * the photo object and its url string in step. isPet and getPid interpret pid. extendsParam is a
 * mutable side map that callers fill through putExtendsParam or the live object returned by
 * getExtendsParam.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.pet.PetPhotoView;

/**
 * 通用型宠物信息的Bean
 */
public class PetBean extends BaseBean implements PetPhotoView.PetPhotoBean {
    private String pid;//宠物ID
    private String petName = "";//宠物昵称
    private String petPhoto;//宠物照片的下载地址
    /**
     * This is the parsed photo object. petPhoto holds its url string when it is set through
     * setPetPhotoBean.
     */
    private ImageBean petPhotoBean;
    private int petType;//宠物类别【1=狗】
    private String petTypeName;//宠物分类名称
    private String petAge;//宠物年龄
    private long petBirth;//宠物出生日期
    private int petSex;//宠物性别
    private ImageBean petSexIcon;//宠物性别图标

    /**
     * Created once per instance and never replaced. Clearing or putting changes the same object
     * that getExtendsParam has already handed out.
     */
    private final JSONObject extendsParam = new JSONObject();

    public PetBean() {
        super();
    }

    public PetBean(int index) {
        // The index is passed straight to BaseBean.
        super(index);
    }

    /**
     * 根据指定数据，解析宠物信息
     *
     * @param jsonObject 指定的Json数据
     */
    public void parseCircle(org.json.JSONObject jsonObject) {
        // optString, optInt and optLong give "", 0 and 0 for absent keys. A payload without "pid"
        // therefore leaves pid as "", and isPet returns false.
        if (jsonObject != null) {
            setPid(jsonObject.optString("pid"));
            setPetName(jsonObject.optString("pt_name"));
            setPetType(jsonObject.optInt("pt_type"));
            setPetTypeName(jsonObject.optString("ptype_name"));
            setPetAge(jsonObject.optString("pt_age"));
            setPetBirth(jsonObject.optLong("pt_birth"));
            setPetSex(jsonObject.optInt("pt_sex"));
            // The photo and icon are replaced only when their keys exist, so earlier values
            // survive a partial payload.
            if (jsonObject.has("pt_photo")) {
                setPetPhotoBean(new ImageBean().parserJson4(jsonObject.optJSONObject("pt_photo")));
            }
            if (jsonObject.has("pt_sex_icon")) {
                setPetSexIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("pt_sex_icon")));
            }
            // Checked after "pt_sex_icon", so when both keys are present "gender_icon" wins.
            if(jsonObject.has("gender_icon")){
                setPetSexIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("gender_icon")));
            }
        }
    }

    public void parseCircle(com.alibaba.fastjson.JSONObject jsonObject) {
        // Unlike the org.json overload, this one parses nothing unless "pid" is present. Absent
        // string keys become null here, not "".
        if (jsonObject != null && jsonObject.containsKey("pid")) {
            setPid(jsonObject.getString("pid"));
            setPetName(jsonObject.getString("pt_name"));
            setPetType(jsonObject.getIntValue("pt_type"));
            setPetTypeName(jsonObject.getString("ptype_name"));
            setPetAge(jsonObject.getString("pt_age"));
            setPetBirth(jsonObject.getLongValue("pt_birth"));
            setPetSex(jsonObject.getIntValue("pt_sex"));
            if (jsonObject.containsKey("pt_photo")) {
                setPetPhotoBean(new ImageBean().parserJson4(jsonObject.getJSONObject("pt_photo")));
            }
            if (jsonObject.containsKey("pt_sex_icon")) {
                setPetSexIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("pt_sex_icon")));
            }
            if(jsonObject.containsKey("gender_icon")){
                setPetSexIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("gender_icon")));
            }
        }
    }

    @Override
    public ImageBean getPetPhoto() {
        return petPhotoBean;
    }

    @Override
    public String getPetPhotoUrl() {
        return petPhoto;
    }

    @Override
    public boolean isDog() {
        // Only type 1 counts as a dog. An unparsed bean has type 0, so it returns false.
        return petType == 1;
    }

    /**
     * Always 0. No field backs this value.
     */
    public int getIsMain() {
        return 0;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetPhoto(String petPhoto) {
        this.petPhoto = petPhoto;
    }

    public void setPetPhotoBean(ImageBean petPhotoBean) {
        this.petPhotoBean = petPhotoBean;
        // A null bean clears petPhotoBean but leaves the previous petPhoto url in place.
        if(petPhotoBean != null){
            this.petPhoto = petPhotoBean.getUrl();
        }
    }

    public void setPetType(int petType) {
        this.petType = petType;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setPetBirth(long petBirth) {
        this.petBirth = petBirth;
    }

    public void setPetSex(int petSex) {
        this.petSex = petSex;
    }

    public void setPetSexIcon(ImageBean petSexIcon) {
        this.petSexIcon = petSexIcon;
    }

    public void clearExtendsParam() {
        this.extendsParam.clear();
    }

    public void putExtendsParam(String name, Object value) {
        this.extendsParam.put(name, value);
    }

    /**
     * 判断当前宠物信息，是否包含宠物
     * @return true=包含宠物 false=不包含宠物
     */
    public boolean isPet(){
        // A pid of null, "", "0" or "-1" means no pet. For example, "0" gives false and "123"
        // gives true.
        return pid!=null && !"".equals(pid) && !"0".equals(pid) && !"-1".equals(pid);
    }

    public String getPid() {
        // String.valueOf turns a null pid into the text "null", so callers never receive null from
        // here.
        return String.valueOf(pid);
    }

    public String getPetName() {
        return petName;
    }

    public ImageBean getPetPhotoBean() {
        return petPhotoBean;
    }

    public int getPetType() {
        return petType;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPetAge() {
        return petAge;
    }

    public long getPetBirth() {
        return petBirth;
    }

    public int getPetSex() {
        return petSex;
    }

    public ImageBean getPetSexIcon() {
        return petSexIcon;
    }

    public JSONObject getExtendsParam() {
        return extendsParam;
    }
}
