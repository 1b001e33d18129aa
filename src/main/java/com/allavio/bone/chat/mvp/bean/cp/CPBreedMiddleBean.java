/*
 * Holds four optional images for the middle area of the breeding panel: a background and a beast
 * picture for each of the right and left sides. The JSONObject constructor fills each image only
 * when its key holds a non-empty object. Any getter may therefore return null, and callers must
 * check each image separately.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CPBreedMiddleBean {
    private ImageBean rightBgImg;
    private ImageBean rightBeastImg;
    private ImageBean leftBgImg;
    private ImageBean leftBeastImg;
    public CPBreedMiddleBean() {
    }

    public CPBreedMiddleBean(JSONObject jsonObject) {
        // Null or empty input leaves all four images null.
        if (null == jsonObject || jsonObject.isEmpty()) {
            return;
        }
        // Each of the four blocks follows the same pattern. It reads the nested object, skips it
        // when it is absent or empty, and otherwise parses it into a new ImageBean that it stores
        // through the setter.
        JSONObject rightBgImg1Json = jsonObject.getJSONObject("right_bg_img");
        if(null != rightBgImg1Json && ! rightBgImg1Json.isEmpty()) {
            // This local variable shadows the field of the same name, so the value reaches the
            // field only through the setRightBgImg call below.
            ImageBean rightBgImg = new ImageBean();
            rightBgImg.parserJson4(rightBgImg1Json);
            setRightBgImg(rightBgImg);
        }
        // Despite its name, rightBgImg2Json holds the "right_beast_img" object and feeds
        // rightBeastImg.
        JSONObject rightBgImg2Json = jsonObject.getJSONObject("right_beast_img");
        if(null != rightBgImg2Json && ! rightBgImg2Json.isEmpty()) {
            ImageBean rightBeastImg = new ImageBean();
            rightBeastImg.parserJson4(rightBgImg2Json);
            setRightBeastImg(rightBeastImg);
        }
        JSONObject leftBgImgJson = jsonObject.getJSONObject("left_bg_img");
        if(null != leftBgImgJson && ! leftBgImgJson.isEmpty()) {
            ImageBean leftBgImg = new ImageBean();
            leftBgImg.parserJson4(leftBgImgJson);
            setLeftBgImg(leftBgImg);
        }
        JSONObject leftBeastImgJson = jsonObject.getJSONObject("left_beast_img");
        if(null != leftBeastImgJson && ! leftBeastImgJson.isEmpty()) {
            ImageBean leftBeastImg = new ImageBean();
            leftBeastImg.parserJson4(leftBeastImgJson);
            setLeftBeastImg(leftBeastImg);
        }
    }

    public void setRightBgImg(ImageBean rightBgImg) {
        this.rightBgImg = rightBgImg;
    }

    public void setRightBeastImg(ImageBean rightBeastImg) {
        this.rightBeastImg = rightBeastImg;
    }

    public void setLeftBgImg(ImageBean leftBgImg) {
        this.leftBgImg = leftBgImg;
    }

    public void setLeftBeastImg(ImageBean leftBeastImg) {
        this.leftBeastImg = leftBeastImg;
    }

    public ImageBean getRightBgImg() {
        return rightBgImg;
    }

    public ImageBean getRightBeastImg() {
        return rightBeastImg;
    }

    public ImageBean getLeftBgImg() {
        return leftBgImg;
    }

    public ImageBean getLeftBeastImg() {
        return leftBeastImg;
    }
}
