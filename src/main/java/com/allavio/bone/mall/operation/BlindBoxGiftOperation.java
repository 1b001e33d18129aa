/*
 * Handles a target action by fetching gift box data from the server and, when the reply carries
 * data, showing it in a pick-up dialog. apply ignores the target bean and only starts the request.
 * The callback runs parseData on the returned JSON text and passes the resulting ConfirmDialogBean
 * to a new PickUpGoodsDialog. Nothing is shown when the reply has no data.
 */
package com.allavio.bone.mall.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.bone.mall.dialog.PickUpGoodsDialog;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.TreeMap;

public class BlindBoxGiftOperation implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        initData(context);
    }

    /**
     * Sends a GET with no parameters, using the same path as both request tag and URL. context is
     * final because the anonymous callback needs it to build the dialog.
     */
    public void initData(final Context context){
        new HttpRequest.Builder(null)
                .setRequestTag("jmShop/blindBox/main.html?do=GiftBoxData")
                .setUrl("jmShop/blindBox/main.html?do=GiftBoxData")
                .setParameters(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        String data = resultBean.getData();
                        // An empty string and an empty JSON object "{}" both mean there is nothing
                        // to show, so the dialog is skipped in either case.
                        if (!TextUtils.isEmpty(data)&&!"{}".equals(data)) {
                            PickUpGoodsDialog dialog = new PickUpGoodsDialog(context);
                            dialog.show(parseData(data));
                        }
                        return false;
                    }
                }).builder()
                .httpGet();
    }

    /**
     * Maps the flat reply into the dialog bean: user_name, user_avatar and user_target describe
     * the sending user, box_photo becomes the box image, and trade_id goes into the request
     * parameters.
     */
    private ConfirmDialogBean parseData(String jsonStr) {
        JSONObject data = JSON.parseObject(jsonStr);
        ConfirmDialogBean confirmDialogBean=new ConfirmDialogBean();
        BoxSettlementSendUserBean boxSettlementSendUserBean = new BoxSettlementSendUserBean();
        boxSettlementSendUserBean.setUserName(data.getString("user_name"));
        ImageBean imageBean=new ImageBean();
        imageBean.parserJson4(data.getJSONObject("user_avatar"));
        boxSettlementSendUserBean.setAvatar(imageBean);
        EpetTargetBean targetBean=new EpetTargetBean();
        targetBean.parse(data.getJSONObject("user_target"));
        boxSettlementSendUserBean.setUserTarget(targetBean);
        confirmDialogBean.setSendUserBean(boxSettlementSendUserBean);

        BoxDataBean boxDataBean=new BoxDataBean();
        ImageBean imageBean2=new ImageBean();
        imageBean2.parserJson4(data.getJSONObject("box_photo"));
        boxDataBean.setPhoto(imageBean2);
        confirmDialogBean.setBoxData(boxDataBean);

        // Only trade_id is put in the map; a missing trade_id is stored as a null value, which
        // TreeMap accepts.
        TreeMap<String, Object> param=new TreeMap<>();
        param.put("trade_id",data.getString("trade_id"));
        confirmDialogBean.setParam(param);
        return confirmDialogBean;
    }
}
