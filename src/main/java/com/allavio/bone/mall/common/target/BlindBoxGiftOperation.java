/*
 * Shows a pending blind-box gift when a target asks for it. apply ignores the target and fetches
 * the current gift with a GET request that has no parameters. When the reply holds data, the JSON
 * is turned into a ConfirmDialogBean that a PickUpGoodsDialog displays. Only the sender's name,
 * avatar and target, the box photo and the trade id are carried over.
 */
package com.allavio.bone.mall.common.target;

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
        // The targetBean is not used; the server alone decides which gift, if any, to show.
        initData(context);
    }

    public void initData(final Context context){
        new HttpRequest.Builder(null)
                .setRequestTag("jmShop/blindBox/main.html?do=GiftBoxData")
                .setUrl("jmShop/blindBox/main.html?do=GiftBoxData")
                .setParameters(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean bean) {
                        String data = bean.getData();
                        // An empty or "{}" reply means there is no gift, so no dialog opens.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data)){

                            new PickUpGoodsDialog(context).show(parseData(data));
                        }
                        return false;
                    }
                })
                .builder()
                .httpGet();
    }

    /**
     * Builds the bean by hand from flat keys: the user_* fields form the sender, box_photo forms
     * the box data, and trade_id becomes the only request parameter.
     */
    private ConfirmDialogBean parseData(String data) {
        JSONObject object = JSON.parseObject(data);
        ConfirmDialogBean confirmDialogBean = new ConfirmDialogBean();
        BoxSettlementSendUserBean boxSettlementSendUserBean = new BoxSettlementSendUserBean();
        boxSettlementSendUserBean.setUserName(object.getString("user_name"));
        ImageBean imageBean1 = new ImageBean();
        imageBean1.parserJson4(object.getJSONObject("user_avatar"));
        boxSettlementSendUserBean.setAvatar(imageBean1);
        EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(object.getJSONObject("user_target"));
        boxSettlementSendUserBean.setUserTarget(epetTargetBean);
        confirmDialogBean.setSendUserBean(boxSettlementSendUserBean);

        BoxDataBean boxDataBean = new BoxDataBean();
        ImageBean imageBean3 = new ImageBean();
        imageBean3.parserJson4(object.getJSONObject("box_photo"));
        boxDataBean.setPhoto(imageBean3);
        confirmDialogBean.setBoxData(boxDataBean);

        // The trade id is handed over as a parameter map, e.g. {trade_id=123}, for the dialog to
        // use.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("trade_id", object.getString("trade_id"));
        confirmDialogBean.setParam(param);
        return confirmDialogBean;
    }
}
