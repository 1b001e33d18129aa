/*
 * Parses the feeder detail JSON on top of BaseDeviceDetailBean, storing scalar fields, two product
 * images, optional nested objects and a list of status bars. Each bar then gets a key from its
 * position, plus the device work mode and the base network flag, and FeederBarBean's button checks
 * rely on these. Optional parts are replaced only when present, so a reused instance keeps their
 * earlier values.
 */
package com.allavio.bone.device.feed.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseDeviceDetailBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备特有的内容
 *
 */
public class FeederBean extends BaseDeviceDetailBean {
    private boolean isSelf;
    private boolean addedAudio=false;
    /**
     * Kept as the raw object. The eat sensor error image is also read from it at the end of parse.
     */
    private JSONObject useCount;
    /**
     * Final instances that parse fills in place, so a reference obtained from the getter sees
     * later parses.
     */
    private final ImageBean productPhotoTop=new ImageBean();
    private final ImageBean productPhotoBottom=new ImageBean();
    private int planNum;
    /**
     * Final list exposed live through getStateListBar. parse hands this same list to
     * JSONHelper.parseArray rather than replacing it.
     */
    private final List<FeederBarBean> stateListBar=new ArrayList<>();
    private List<ImageBean> avatarList;
    private ButtonBean buyButton;
    private int maxOutNum;
    private int noReadOutNum;
    private ImageBean eatSensorErrorImg;
    private EpetTargetBean foodTypeSettingTarget;
    private String workMode;
    private String exceptDays;
    private String lastUpdateTime;
    private boolean settingRedDot;

    @Override
    public void parse(JSONObject jsonObject) {
        // Must run first, because the bar loop reads super.isShowDistNetwork(). jsonObject must
        // not be null, since its values are read below without an emptiness check.
        super.parse(jsonObject);
        isSelf=jsonObject.getBooleanValue("is_self");
        useCount=jsonObject.getJSONObject("use_count");
        planNum=jsonObject.getIntValue("plan_num");
        maxOutNum=jsonObject.getIntValue("max_out_num");
        noReadOutNum=jsonObject.getIntValue("no_read_out_num");
        addedAudio=jsonObject.getBooleanValue("added_audio");
        getProductPhotoTop().parserJson4(jsonObject.getJSONObject("product_photo_top"));
        getProductPhotoBottom().parserJson4(jsonObject.getJSONObject("product_photo_bottom"));
        // workMode is read before the bar loop, which copies it into every bar.
        workMode=jsonObject.getString("work_mode");
        exceptDays=jsonObject.getString("except_days");
        lastUpdateTime=jsonObject.getString("last_update_time");
        settingRedDot=jsonObject.getBooleanValue("setting_red_dot");

        JSONHelper.parseArray(getStateListBar(),true,jsonObject.getJSONArray("state_list_bar"),FeederBarBean.class);
        if(!getStateListBar().isEmpty()){
            // Keys go by position: index 0 gets feeder_battery, 1 gets feeder_net_status and 2
            // gets feeder_lock. A fourth or later bar keeps a null key, so neither button check
            // can pass for it. With three bars, only index 0 can show the long-life button and
            // only index 1 the network button.
            for (int index=0;index<getStateListBar().size();index++){
                if(index==0){
                    getStateListBar().get(index).setKey("feeder_battery");
                }else if(index==1){
                    getStateListBar().get(index).setKey("feeder_net_status");
                }else if(index==2){
                    getStateListBar().get(index).setKey("feeder_lock");
                }
                getStateListBar().get(index).setWorkMode(workMode);
                getStateListBar().get(index).setShowDistNetwork(super.isShowDistNetwork());
            }
        }

        JSONObject nearestVisitJsonObject=jsonObject.getJSONObject("nearest_visit");
        // Without nearest_visit, avatarList keeps its previous value, which is null on a fresh
        // instance.
        if(!JSONHelper.isEmpty(nearestVisitJsonObject)){
            avatarList= JSONHelper.parseImageBeans(nearestVisitJsonObject.getJSONArray("avatar_list"));
        }
        // isSelf was set above, so the buy button is built only when is_self is false. Otherwise
        // it keeps its previous value, which is null on a fresh instance.
        if(!isSelf()){
            buyButton=new ButtonBean(jsonObject.getJSONObject("buy_button"));
        }
        final JSONObject foodTypeSettingTargetJsonObject=jsonObject.getJSONObject("food_type_setting_target");
        if(!JSONHelper.isEmpty(foodTypeSettingTargetJsonObject)){
            foodTypeSettingTarget=new EpetTargetBean(foodTypeSettingTargetJsonObject);
        }
        // Without use_count, the eat sensor error image keeps its earlier value.
        final JSONObject eatSensorErrorImgJsonObject=useCount==null?null:useCount.getJSONObject("eat_sensor_error_img");
        if(!JSONHelper.isEmpty(eatSensorErrorImgJsonObject)){
            eatSensorErrorImg=new ImageBean();
            eatSensorErrorImg.parserJson4(eatSensorErrorImgJsonObject);
        }

    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isAddedAudio() {
        return addedAudio;
    }

    public JSONObject getUseCount() {
        return useCount;
    }

    public ImageBean getProductPhotoTop() {
        return productPhotoTop;
    }

    public ImageBean getProductPhotoBottom() {
        return productPhotoBottom;
    }

    public int getPlanNum() {
        return planNum;
    }

    public List<FeederBarBean> getStateListBar() {
        return stateListBar;
    }

    public List<ImageBean> getAvatarList() {
        return avatarList;
    }

    public ButtonBean getBuyButton() {
        return buyButton;
    }

    public int getMaxOutNum() {
        return maxOutNum;
    }

    public int getNoReadOutNum() {
        return noReadOutNum;
    }

    public ImageBean getEatSensorErrorImg() {
        return eatSensorErrorImg;
    }

    public EpetTargetBean getFoodTypeSettingTarget() {
        return foodTypeSettingTarget;
    }

    public String getWorkMode() {
        return workMode;
    }

    public String getExceptDays() {
        return exceptDays;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isSettingRedDot() {
        return settingRedDot;
    }
}
