/*
 * Backs the Tangram nearby card: parseWith reads the image, content array and target from the
 * card's "data" object, and bindView hands them to the view with an image click listener. A click
 * on a view tagged with an EpetTargetBean registers a callback and then follows the target. When
 * the target reports back, the callback posts a "click_item" event carrying its callBack,
 * callback_param and data.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3016;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [模板Id：3016]发圈自己主页附近LBS
 */
public class CircleTemplate3016Cell extends BaseCell<CircleTemplateView3016> {
    private ImageBean image;
    private JSONArray content;
    private EpetTargetBean target;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);

        JSONObject dataObj = data.optJSONObject("data");
        // A missing "data" is replaced by an empty object, so the image and target are still
        // created, just empty.
        if (dataObj == null) {
            dataObj = new JSONObject();
        }
        image = new ImageBean();
        image.parserJson4(dataObj.optJSONObject("img"));
        content = dataObj.optJSONArray("content");


        target = new EpetTargetBean(dataObj.optJSONObject("target"));
    }

    @Override
    public void bindView(CircleTemplateView3016 view) {
        super.bindView(view);

        view.bindData(image, content, target);
        view.setImageOnclickListener(this::clickImage);
    }

    public void clickImage(View view) {
        // The bean comes from the clicked view's tag, not from the target field; untagged clicks
        // do nothing.
        if (view.getTag() instanceof EpetTargetBean) {
            EpetTargetBean bean = (EpetTargetBean) view.getTag();
            bean.setTargetCallBackListener(callBackBean->{
                String callBack = callBackBean.getCallBack();
                String callBackParam = callBackBean.getCallBackParam();
                Object data = callBackBean.getData();

                if (serviceManager == null)return;
                BusSupport busSupport = serviceManager.getService(BusSupport.class);
                Event event = new Event();
                event.type = "click_item";
                event.appendArg("callback_param", callBackParam);
                event.appendArg("callBack", callBack);
                // Only string data is forwarded; data of any other type is left out of the event.
                if(data instanceof String){
                    event.appendArg("data", (String) data);
                }
                busSupport.post(event);
            });
            bean.go(view.getContext());
        }
    }
}
