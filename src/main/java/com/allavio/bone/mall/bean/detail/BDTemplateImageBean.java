/*
 * Wraps one ImageBean, either passed in or parsed from JSON with parserJson4. setImageBean
 * replaces it with a freshly parsed one, and the base constructor receives 7.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class BDTemplateImageBean extends BaseTemplateBean {
  public  ImageBean imageBean;

  public BDTemplateImageBean(ImageBean imageBean) {
    super(7);
    this.imageBean = imageBean;
  }

  public BDTemplateImageBean(JSONObject object){
    super(7);
    setImageBean(object);
  }

  public void setImageBean(JSONObject object){
    this.imageBean = new ImageBean().parserJson4(object);
  }
}
