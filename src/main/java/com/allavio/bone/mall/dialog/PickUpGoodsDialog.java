/*
 * Dialog for confirming the pick-up of a box item, filling in the layout, view lookup, event,
 * binding and request-result hooks of BaseBuyBoxDialog. bindData shows the sender's avatar and
 * name and the item photo, and picks a mode from the param map. An enter_trade key shows the
 * confirm text and makes the button call requestHttp. Otherwise the params are copied as strings
 * into mParam and the button opens the blind_box_account page with them. A request result's target
 * is opened from the current activity before finishAllActivity runs.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.HashMap;
import java.util.TreeMap;

public class PickUpGoodsDialog extends BaseBuyBoxDialog {

    private EpetImageView mAvatar;
    private EpetTextView mNickName;
    private EpetImageView mBoxGoodsImage;
    private EpetTextView mConfirmButton;
    private LinearLayout mSendGiftLayout;
    private EpetTextView mConfirmText;

    /**
     * String copy of the routing params, filled in bindData and never cleared, so a second bind
     * adds to or overwrites earlier keys.
     */
    private HashMap<String, String> mParam = new HashMap<>();

    public PickUpGoodsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.mall_dialog_pick_up_goods_layout;
    }

    @Override
    protected void handlerFindById(Context context) {
        mAvatar = findViewById(R.id.avatar);
        mNickName = findViewById(R.id.nick_name);
        mBoxGoodsImage = findViewById(R.id.box_goods_image);
        mConfirmButton = findViewById(R.id.confirm_button);
        mSendGiftLayout = findViewById(R.id.send_gift_layout);
        mConfirmText = findViewById(R.id.confirm_txt);

        // Crops the avatar and rounds its corners, converting 7.5dp to pixels for the current
        // screen.
        mAvatar.configTransformations(new CenterCrop(),
                new RoundTransformation(ScreenUtils.dip2px(context, 7.5f)));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //确认提货事件
        mConfirmButton.setOnClickListener(this::confirmButtonClickEvent);
        // The nickname view carries the sender's target as its tag, set in bindData, for the
        // shared click handler.
        mNickName.setOnClickListener(ViewClickUtils::viewClickEvent);
    }

    @Override
    protected void bindData(ConfirmDialogBean data) {
        BoxDataBean boxDataBean = data.getBoxData();
        BoxSettlementSendUserBean sendUserBean = data.getSendUserBean();
        if (sendUserBean != null) {
            mAvatar.setImageBean(sendUserBean.getAvatar());
            mNickName.setText(sendUserBean.getUserName());
            mNickName.setTag(sendUserBean.getUserTarget());
        }
        TreeMap<String, Object> param = data.getParam();
        if(param != null && !param.isEmpty()){
            // The presence of enter_trade alone selects trade mode. Its value is not read, and
            // mParam stays empty.
            if(param.containsKey("enter_trade")){
                mSendGiftLayout.setVisibility(View.GONE);
                mConfirmText.setVisibility(View.VISIBLE);
                mConfirmButton.setText("确认提货");
            }else {
                for (String key : param.keySet()) {
                    if(TextUtils.isEmpty(key)){
                        continue;
                    }
                    // 获取每一个Value
                    Object value = param.get(key);
                    // Only String, Integer and Float values are copied, and other types such as
                    // Long or Double are dropped. For example, 3 becomes "3" and 1.5f becomes
                    // "1.5".
                    if(value instanceof String){
                        mParam.put(key, (String)value);
                    }
                    else if(value instanceof Integer){
                        mParam.put(key, ""+(int)value);
                    }
                    else if(value instanceof Float){
                        mParam.put(key, ""+(float)value);
                    }
                }
            }
        }

        //藏品图片
        mBoxGoodsImage.setImageBean(boxDataBean.getPhoto());

        super.bindData(data);
    }

    private void confirmButtonClickEvent(View view) {
        // The confirm text's visibility acts as the mode flag. GONE means the trade branch in
        // bindData did not show it, so the page is opened and the dialog closed; otherwise the
        // order request is sent.
        if(mConfirmText.getVisibility() == View.GONE){
            EpetRouter.goPage(view.getContext(), "blind_box_account", mParam);
            this.dismiss();
        }else {
            requestHttp();
        }
    }

    @Override
    protected void handlerRequestResult(String response) {
        // The response is parsed as a JSON object whose target field is turned into a target bean
        // and opened.
        JSONObject params = JSON.parseObject(response);
        EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(params.getJSONObject("target"));
        epetTargetBean.go(AppManager.newInstance().currentActivity());
        AppManager.newInstance().finishAllActivity();
    }

    @Override
    protected String getUrl() {
        return "jmShop/blindBox/trade.html?do=CreateOrder";
    }
}
