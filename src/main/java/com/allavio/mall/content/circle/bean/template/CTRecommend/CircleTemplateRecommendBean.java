/*
 * Holds one recommended card for a circle template: an image, a navigation target, two happiness
 * points, a distance text and pet details. Either parse overload fills it from an org.json or a
 * fastjson object using the same keys, and the getters hand the values back. The point and pet
 * objects are created once and filled in place, so each parse overwrites them rather than
 * replacing them.
 */
package com.allavio.mall.content.circle.bean.template.CTRecommend;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CircleHappyBean;
import com.allavio.mall.content.circle.bean.CirclePetBean;

import org.json.JSONObject;

public class CircleTemplateRecommendBean {
    private ImageBean img;
    private EpetTargetBean target;
    /**
     * 左下幸福点
     */
    private final CircleHappyBean happinessPoint=new CircleHappyBean();
    /**
     * 右上幸福点
     */
    private final CircleHappyBean rightTopPoint=new CircleHappyBean();

    /**
     * 附近距离
     */
    private String distanceMeter;

    /**
     * 宠物信息
     */
    private final CirclePetBean petBean = new CirclePetBean();

    /**
     * optJSONObject gives null for a missing key, and optString falls back to an empty string, so
     * distanceMeter is never null after this overload.
     */
    public void parse(JSONObject object){
        if (object != null){
            setImg(new ImageBean().parserJson4(object.optJSONObject("img")));
            setTarget(new EpetTargetBean(object.optJSONObject("target")));
            happinessPoint.parse(object.optJSONObject("happiness_point"));
            rightTopPoint.parse(object.optJSONObject("right_top_point"));
            setDistanceMeter(object.optString("distance_meter"));
            JSONObject staffObj = object.optJSONObject("pet");
            // Pet name and photo change only when a pet object is present; otherwise values from
            // an earlier parse stay in petBean.
            if (staffObj != null){
                petBean.setPetName(staffObj.optString("pet_name"));
                petBean.setPetPhotoBean(new ImageBean().parserJson4(staffObj.optJSONObject("photo")));
            }
        }
    }

    public void parse(com.alibaba.fastjson.JSONObject object){
        if (object != null){
            setImg(new ImageBean().parserJson4(object.getJSONObject("img")));
            setTarget(new EpetTargetBean(object.getJSONObject("target")));
            happinessPoint.parse(object.getJSONObject("happiness_point"));
            rightTopPoint.parse(object.getJSONObject("right_top_point"));
            // Unlike optString above, fastjson getString returns null for a missing key, so
            // distanceMeter can be null after this overload.
            setDistanceMeter(object.getString("distance_meter"));
            com.alibaba.fastjson.JSONObject staffObj = object.getJSONObject("pet");
            if (staffObj != null){
                petBean.setPetName(staffObj.getString("pet_name"));
                petBean.setPetPhotoBean(new ImageBean().parserJson4(staffObj.getJSONObject("photo")));
            }
        }
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setDistanceMeter(String distanceMeter) {
        this.distanceMeter = distanceMeter;
    }



    public ImageBean getImg() {
        return img;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Returns the same instance on every call, so a reference kept by a caller reflects later
     * parse calls.
     */
    public CircleHappyBean getHappinessPoint() {
        return happinessPoint;
    }

    public CircleHappyBean getRightTopPoint() {
        return rightTopPoint;
    }

    public String getDistanceMeter() {
        return distanceMeter;
    }

    public CirclePetBean getPetBean() {
        return petBean;
    }
}
