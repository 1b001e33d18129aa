/*
 * Builds a match-page model from one fastjson object. parse reads the recommend flag, pet name,
 * avatar, help target, share reward, intro images, buttons, tags and pet list, and the getters
 * return them afterward. The pet list is final and is filled in place, so a reference taken from
 * getPetList stays the same object. getSelectedPet and getPetSize both work on that list. The
 * other list fields stay null until parse runs.
 */
package com.allavio.pet.life.cp.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.cp.MyPetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class CPMatchBean {

    private boolean openRecommend;
    private String petName;
    private ImageBean avatar;
    private List<ImageBean> introImgs;
    private EpetTargetBean helpTarget;
    private JSONObject cpShareReward;
    private List<ButtonBean> buttons;
    private final List<MyPetBean> petList = new ArrayList<>();
    private List<String> tags;


    /**
     * data must be non-null, because the first line reads from it with no check. A missing
     * open_recommend reads as false, and missing string or object keys pass null to the setters.
     */
    public void parse(JSONObject data) {
        setOpenRecommend(data.getBooleanValue("open_recommend"));
        setPetName(data.getString("pet_name"));
        setAvatar(new ImageBean().parserJson4(data.getJSONObject("avatar")));
        // A help target object is always created, even when help_target is absent.
        setHelpTarget(new EpetTargetBean(data.getJSONObject("help_target")));
        setCpShareReward(data.getJSONObject("cp_share_reward"));

        this.introImgs = JSONHelper.parseImageBeans(data.getJSONArray("intro_imgs"));
        this.buttons = JSONHelper.parseButtonBeans(data.getJSONArray("buttons"));
        // Tags are read as a string and parsed again into a list of strings, so a JSON array in
        // that field becomes a List<String>.
        this.tags = JSON.parseArray(data.getString("tags"), String.class);
        JSONArray petJSONArray = data.getJSONArray("pet_list");
        // Pets are written into the existing final list rather than a new one, so callers that got
        // the list earlier see the parsed pets.
        JSONHelper.parseArray(this.petList, true, petJSONArray, MyPetBean.class);
    }

    public void setOpenRecommend(boolean openRecommend) {
        this.openRecommend = openRecommend;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    //头像
    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setHelpTarget(EpetTargetBean helpTarget) {
        this.helpTarget = helpTarget;
    }

    public void setCpShareReward(JSONObject cpShareReward) {
        this.cpShareReward = cpShareReward;
    }

    public String getPetName() {
        return petName;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public List<MyPetBean> getPetList() {
        return petList;
    }

    /**
     * Scans the list in order and returns the first pet whose isChecked is true. If no pet is
     * checked or the list is empty it returns null, so callers must handle null. The isEmpty guard
     * only skips the loop.
     */
    public MyPetBean getSelectedPet() {
        if (!petList.isEmpty()) {
            for (MyPetBean item : petList) {
                if (item.isChecked()) {
                    return item;
                }
            }
        }
        return null;
    }

    public int getPetSize() {
        return petList.size();
    }

    public boolean isOpenRecommend() {
        return openRecommend;
    }

    public List<ImageBean> getIntroImgs() {
        return introImgs;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public EpetTargetBean getHelpTarget() {
        return helpTarget;
    }

    public JSONObject getCpShareReward() {
        return cpShareReward;
    }

    public List<String> getTags() {
        return tags;
    }
}
