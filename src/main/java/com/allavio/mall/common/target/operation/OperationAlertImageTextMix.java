/*
 * Target operation that copies a JSON parameter, field by field, onto an image-text-mix dialog
 * bean and shows it through the shared dialog helper. Besides text and images, it collects a prop
 * list, a single button object and a button array. Every button target that is created or found
 * gets the incoming target's callback listener, so each button reports to the same listener as the
 * target that opened the dialog.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.dialog.ImageTextMixDialog;

import java.util.ArrayList;

/**
 * 图文组合弹窗 / 骨头提示
 */
public class OperationAlertImageTextMix implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject paramJson = targetBean.getParam();
        // A null or empty parameter stops here, and no dialog is shown.
        if(JSONHelper.isEmpty(paramJson)){
            return ;
        }
        ImageTextMixDialog.Bean imageTextMixBean = new ImageTextMixDialog.Bean();
        imageTextMixBean.setTheme(paramJson.getString("theme"));
        imageTextMixBean.setTitle(paramJson.getString("title"));
        imageTextMixBean.setContent(paramJson.getJSONArray("content"));
        // The background image and the image are set only when their keys exist, so an absent key
        // leaves the bean's own default in place.
        if (paramJson.containsKey("bg_image")) {
            imageTextMixBean.setBgImage(new ImageBean().parserJson4(paramJson.getJSONObject("bg_image")));
        }
        if (paramJson.containsKey("img")) {
            imageTextMixBean.setImage(new ImageBean().parserJson4(paramJson.getJSONObject("img")));
        }
        // getBooleanValue gives false for a missing key, so content_first defaults to false.
        // content_center, by contrast, is set only when its key is present.
        imageTextMixBean.setContentFirst(paramJson.getBooleanValue("content_first"));
        if (paramJson.containsKey("content_center")) {
            imageTextMixBean.setContentCenter(paramJson.getBooleanValue("content_center"));
        }
        JSONArray propListJson = paramJson.getJSONArray("prop_list");
        // A missing prop_list gives a count of 0, and setPropList is never called.
        int count = propListJson == null ? 0 :propListJson.size();
        if(count > 0){
            ArrayList<ImageTextMixDialog.PropBean> propBeans = new ArrayList<>();
            for(int i = 0; i < count; i++){
                propBeans.add(new ImageTextMixDialog.PropBean(propListJson.getJSONObject(i)));
            }
            imageTextMixBean.setPropList(propBeans);
        }
        imageTextMixBean.setTopContent(paramJson.getJSONArray("top_content"));
        // The single button is read only when the button key holds a non-empty value. Its label
        // comes from text and its nested target from target.
        if(!TextUtils.isEmpty(paramJson.getString("button"))){
            JSONObject buttonJson = paramJson.getJSONObject("button");
            if(buttonJson != null){
                imageTextMixBean.setButton(buttonJson.getString("text"));
                EpetTargetBean buttonTarget = new EpetTargetBean(buttonJson.getJSONObject("target"));
                // The new target gets the same callback listener as the target that opened this
                // dialog.
                buttonTarget.setTargetCallBackListener(targetBean.getTargetCallBackListener());
                imageTextMixBean.setButtonTarget(buttonTarget);
            }
        }
        JSONArray buttonsJson = paramJson.getJSONArray("buttons");
        // count is reused for the buttons array, and a missing array again gives 0.
        count = buttonsJson == null ? 0 : buttonsJson.size();
        if(count > 0){
            ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
            ButtonBean buttonBean;
            EpetTargetBean buttonTarget;
            for(int i = 0; i < count; i++){
                buttonBean = new ButtonBean(buttonsJson.getJSONObject(i));
                buttonTarget = buttonBean.getTarget();
                // A button without a target gets no listener, but it is still added to the list.
                if(buttonTarget != null){
                    buttonTarget.setTargetCallBackListener(targetBean.getTargetCallBackListener());
                }
                buttonBeans.add(buttonBean);
            }
            imageTextMixBean.setButtonBeans(buttonBeans);
        }
        EpetDialog.showImageTextMixDialog(context, imageTextMixBean);
    }
}
