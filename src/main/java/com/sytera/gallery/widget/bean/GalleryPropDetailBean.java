/*
 * Holds one album prop's details, parsed from a single JSON object. Plain string fields and
 * equip_param are copied as they are and become null when absent. The nested parts are only built
 * when their JSON is present and non-empty: preview target, button, set-top button, album detail
 * and pet. Parse never clears those nested fields. Reparsing the same instance with a section
 * missing therefore leaves the earlier value in place. The string setters, by contrast, overwrite
 * their fields with null.
 */
package com.sytera.gallery.widget.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 相册道具信息
 */
public class GalleryPropDetailBean {
    /*道具获取状态*/
    private String getMode;
    /*相册道具名称*/
    private String albumName;
    /*相册道具图*/
    private String icon;
    /*属于道具要增加或者减少的幸运值*/
    private String luckValue;
    /*装备的时候的加成的属性*/
    private JSONObject equipParam;
    /*相册描述*/
    private String desc;
    /*道具预览时跳转*/
    private EpetTargetBean previewTarget;
    /*按钮*/
    private ButtonBean button;
    /*相册相关描述*/
    private GalleryAlbumDetailBean detailBean;
    /*相册是否可置顶按钮*/
    private ButtonBean setTopButton;
    /*相册相关的宠物信息*/
    private GalleryPropPetBean pet;

    public GalleryPropDetailBean() {
    }

    public GalleryPropDetailBean(JSONObject jsonObject) {
        // Delegates to parse; the JSON object must be non-null.
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setGetMode(jsonObject.getString("get_mode"));
        setAlbumName(jsonObject.getString("album_name"));
        setIcon(jsonObject.getString("icon"));
        setLuckValue(jsonObject.getString("luck_value"));
        // Stored as the raw JSONObject, not copied into typed fields, and null when the key is
        // absent.
        setEquipParam(jsonObject.getJSONObject("equip_param"));
        setDesc(jsonObject.getString("desc"));
        // The string form is tested first, so a missing key, an empty string and the literal "{}"
        // all skip creation. For example, "preview_target":{} reads as "{}", and previewTarget
        // stays null.
        String previewTargetStr = jsonObject.getString("preview_target");
        if (!TextUtils.isEmpty(previewTargetStr) && !"{}".equals(previewTargetStr)) {
            EpetTargetBean epetTargetBean = new EpetTargetBean();
            // Parsed from the JSONObject form of the same key, not from the string checked above.
            epetTargetBean.parse(jsonObject.getJSONObject("preview_target"));
            setPreviewTarget(epetTargetBean);
        }

        String buttonStr = jsonObject.getString("button");
        if (!TextUtils.isEmpty(buttonStr) && !"{}".equals(buttonStr)) {
            // Unlike the preview target, the button is rebuilt by parsing its string form with
            // JSON.parseObject.
            setButton(new ButtonBean(JSON.parseObject(buttonStr)));
        }

        // Follows the same empty and "{}" rule as the button.
        String setTopButton = jsonObject.getString("set_top_button");
        if (!TextUtils.isEmpty(setTopButton) && !"{}".equals(setTopButton)) {
            setSetTopButton(new ButtonBean(JSON.parseObject(setTopButton)));
        }

        // Checked as an object here, so a null result or an empty map skips creation and
        // detailBean keeps its previous value.
        JSONObject albumDetail = jsonObject.getJSONObject("album_detail");
        if (albumDetail != null && !albumDetail.isEmpty()) {
            setDetailBean(new GalleryAlbumDetailBean(albumDetail));
        }

        // The pet is created only when the "pet" object is non-null and has at least one entry.
        JSONObject propPet = jsonObject.getJSONObject("pet");
        if(propPet != null && !propPet.isEmpty()){
            setPet(new GalleryPropPetBean(propPet));
        }
    }

    /**
     * 相册相关的宠物信息
     * @param pet   宠物信息
     */
    public void setPet(GalleryPropPetBean pet) {
        this.pet = pet;
    }

    /**
     * 设置道具获取状态
     *
     * @param getMode 道具获取状态
     */
    public void setGetMode(String getMode) {
        this.getMode = getMode;
    }

    /**
     * 设置道具预览信息
     *
     * @param previewTarget 道具预览信息
     */
    public void setPreviewTarget(EpetTargetBean previewTarget) {
        this.previewTarget = previewTarget;
    }

    /**
     * 设置道具名称
     *
     * @param albumName 道具名称
     */
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * 设置道具图标
     *
     * @param icon 道具图标
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 设置道具幸运值
     *
     * @param luckValue 道具幸运值
     */
    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    /**
     * 设置道具使用时的属性
     *
     * @param equipParam 道具属性
     */
    public void setEquipParam(JSONObject equipParam) {
        this.equipParam = equipParam;
    }

    /**
     * 设置道具描述
     *
     * @param desc 道具描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置道具按钮
     *
     * @param button 道具按钮
     */
    public void setButton(ButtonBean button) {
        this.button = button;
    }

    /**
     * 设置相册相关数据
     *
     * @param detailBean 相册相关数据
     */
    public void setDetailBean(GalleryAlbumDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    /**
     * 设置置顶按钮
     *
     * @param setTopButton 置顶按钮
     */
    public void setSetTopButton(ButtonBean setTopButton) {
        this.setTopButton = setTopButton;
    }


    /**
     * 获取道具获取状态
     *
     * @return 道具获取状态
     */
    public String getGetMode() {
        return getMode;
    }

    /**
     * 获取道具预览信息
     *
     * @return 预览信息
     */
    public EpetTargetBean getPreviewTarget() {
        // Returns null when preview_target was missing, empty or "{}" in every parse so far.
        return previewTarget;
    }

    /**
     * 获取道具名称
     *
     * @return 道具名称
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * 获取道具图标
     *
     * @return 道具图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取道具幸运值
     *
     * @return 道具幸运值
     */
    public String getLuckValue() {
        return luckValue;
    }

    /**
     * 获取道具属性
     *
     * @return 道具属性
     */
    public JSONObject getEquipParam() {
        // Raw JSON of the equip bonus; it may be null, so read it with null checks.
        return equipParam;
    }

    /**
     * 获取道具描述
     *
     * @return 道具描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 获取道具按钮
     *
     * @return 道具按钮
     */
    public ButtonBean getButton() {
        // Returns null unless the button JSON was present and not "{}".
        return button;
    }

    /**
     * 获取相册相关数据
     *
     * @return 相册详情
     */
    public GalleryAlbumDetailBean getDetailBean() {
        // Returns null unless album_detail was a non-empty object; its counts are strings.
        return detailBean;
    }

    /**
     * 获取道具置顶按钮
     *
     * @return 置顶按钮
     */
    public ButtonBean getSetTopButton() {
        // Returns null unless set_top_button was present and not "{}".
        return setTopButton;
    }

    /**
     * 获取相册相关的宠物信息
     *
     * @return 宠物信息
     */
    public GalleryPropPetBean getPet() {
        // Returns null unless the pet object was non-empty.
        return pet;
    }
}
