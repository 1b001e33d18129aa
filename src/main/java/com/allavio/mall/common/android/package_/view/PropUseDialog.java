/*
 * A dialog that lets the user pick a quantity of a prop and then use it. Showing it with a JSON
 * object merges that object into the shared parameter map and sends a GET for display data. Each
 * later quantity change repeats the GET with a new "number", and each response is parsed into a
 * PropUseBean, bound to the views, and its param merged back into the same map. Tapping the button
 * after a bean is bound POSTs the chosen amount as "num". On success the result goes to the
 * current activity as a "used_prop_succeed" callback when that activity is a BaseMallActivity, and
 * the dialog closes.
 */
package com.allavio.mall.common.android.package_.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropUseBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.button.ButtonsUtils;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.number.NumberChangeView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.TreeMap;

public class PropUseDialog extends Dialog {
    protected EpetImageView topImageView;//顶部图片
    protected EpetTextView leftTextView;//弹窗左上角文字
    protected EpetImageView iconView;//道具图片
    protected EpetTextView nameView;//道具名称
    protected NumberChangeView numberChangeView;//道具数量控件
    protected EpetTextView numberNameView;//数量标识
    protected EpetTextView numberUnitView;//数量单位
    protected MixTextView mTipView;//文字提示
    protected View mListGroupView;//群组，只是用来控制是否整体显示
    protected MaxHeightRecyclerView mRecyclerView;//列表
    protected EpetTextView buttonTipView;//按钮文字提示
    protected ButtonView buttonView;

    /**
     * Set after the first bind, so the server's multiple can overwrite the quantity only once and
     * never replaces a value the user has picked later.
     */
    private boolean firstDataLoaded = false;
    /**
     * Read only when building the success callback; stays an empty string unless setScene is
     * called before the use succeeds.
     */
    private String scene = "";
    /**
     * Shared by the detail GET and the use POST. The only removal in this class is "number", so
     * keys from show, from every response param, and "num" keep piling up across requests.
     */
    protected final TreeMap<String,Object> parameter = new TreeMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_use_dialog_layout;
    }

    public PropUseDialog(Context context) {
        super(context);
        // Runs inside the constructor, so a subclass overriding initView runs it before that
        // subclass's own field initializers.
        initView(context);
    }

    protected void initView(Context context){
        findViewById(R.id.common_prop_use_dialog_close).setOnClickListener(view -> dismiss());
        topImageView = findViewById(R.id.common_prop_use_dialog_top_image);
        iconView = findViewById(R.id.common_prop_use_dialog_icon);
        nameView = findViewById(R.id.common_prop_use_dialog_name);
        numberChangeView = findViewById(R.id.common_prop_use_dialog_number_change);
        // Every quantity change sends a new detail request through afterNumberChanged.
        numberChangeView.setOnNumberChangedListener(this::afterNumberChanged);
        numberNameView = findViewById(R.id.common_prop_use_dialog_number_name);
        numberUnitView = findViewById(R.id.common_prop_use_dialog_number_unit);
        leftTextView = findViewById(R.id.common_prop_use_dialog_left);
        mTipView = findViewById(R.id.common_prop_use_dialog_tip);
        mListGroupView = findViewById(R.id.common_prop_use_dialog_list_group);
        mRecyclerView = findViewById(R.id.common_prop_use_dialog_list);
        buttonTipView = findViewById(R.id.common_prop_use_dialog_btn_tip);
        buttonView = findViewById(R.id.common_prop_use_dialog_btn);
        // onClickButton acts only after bindData has tagged the button with a PropUseBean, so taps
        // before the first response do nothing.
        buttonView.setOnClickListener(this::onClickButton);
    }

    public void show(JSONObject jsonObject){
        // The dialog appears before any data arrives, and the views keep their layout defaults
        // until the first response is bound.
        super.show();
        // Merging adds to the map rather than replacing it, so keys from earlier calls to show
        // stay in place.
        JSONHelper.putParamByJson(parameter,jsonObject);
        // Passing null leaves "number" as whatever the map already holds, if anything.
        httpRequestDialogData(null);
    }

    public void setScene(String scene){
        this.scene = scene;
    }

    /**
     * 数量变化后回调
     * @param newNumber 新数量
     */
    public void afterNumberChanged(int newNumber){
        // For example, a change to 3 resends the detail request with number=3 along with every
        // other accumulated parameter.
        httpRequestDialogData(String.valueOf(newNumber));
    }

    /**
     * 点击了弹窗按钮
     */
    protected void onClickButton(View view){
        Object object = view.getTag();
        if(object instanceof PropUseBean){
            // The amount comes from the number view's current value, not from the bound bean.
            httpPostUseProp(String.valueOf(numberChangeView.getNumber()));
        }
    }

    /**
     * 更新弹窗数据
     */
    protected void httpRequestDialogData(String num){
        // A null or empty num keeps the existing "number" entry.
        if(!TextUtils.isEmpty(num)){
            parameter.put("number",num);
        }
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                        // An empty payload leaves the views as they were. Both paths return false.
                        if(JSONHelper.isEmpty(jsonObject)){
                            return false;
                        }
                        parseInitData(jsonObject);
                        return false;
                    }
                })
                .setRequestTag("member/propDetails.html?do=UseData")
                .setParameters(parameter)
                .setUrl("member/propDetails.html?do=UseData")
                .builder()
                .httpGet();
    }

    protected void parseInitData(JSONObject jsonObject){
        PropUseBean propUseBean = new PropUseBean();
        propUseBean.parse(jsonObject);
        bindData(propUseBean);
    }

    protected void bindData(PropUseBean bean){
        bindTopImage(bean.getTopImageBean());
        bindPropIcon(bean.getPropIcon());
        nameView.setTextColor(bean.getPropNameColor());
        nameView.setTextGone(bean.getPropName());

        numberNameView.setText(bean.getUseName());
        numberUnitView.setText(bean.getUnit());
        //自定义左上角文字
        leftTextView.setTextGone(bean.getLefText());
        bindMixTipView(bean.getUseDesc());

        ButtonsUtils.setButtonPadding(bean.getButtonBean(),38,10);
        buttonView.applyStyle(bean.getButtonBean(),false);
        // The tag marks that data has been bound, and onClickButton checks for it.
        buttonView.setTag(bean);
        buttonView.setEnabled(bean.isCanUse());
        buttonTipView.setText(bean.getTipText());

        // The limits are set first, then notifyNumberButtonStatus refreshes the number view's
        // controls against them.
        numberChangeView.setMaxNumber(bean.getMaxUseNum());
        numberChangeView.setMultipleNum(bean.getMultipleNum());
        numberChangeView.notifyNumberButtonStatus();

        // For example, a first response with multiple 5 sets the quantity to 5, while later
        // responses keep whatever the user has chosen. A multiple of 1 never overrides the
        // quantity.
        if(bean.getMultipleNum() != 1 && !firstDataLoaded){
            numberChangeView.setNumber(bean.getMultipleNum());
        }

        firstDataLoaded = true;

        // The response's param is merged in, so the next GET and the use POST both send it.
        JSONHelper.putParamByJson(parameter,bean.getParam());
    }

    protected void bindTopImage(ImageBean bean){
        // A null or empty image hides the view and clears its drawable. bindPropIcon only hides
        // its view and leaves the old image in place.
        if(null == bean || bean.isEmpty()){
            topImageView.setVisibility(View.GONE);
            topImageView.setImageDrawable(null);
        }else{
            topImageView.setVisibility(View.VISIBLE);
            topImageView.setImageBean(bean);
        }
    }

    protected void bindPropIcon(ImageBean bean){
        if(null == bean || bean.isEmpty()){
            iconView.setVisibility(View.GONE);
        }else{
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageBean(bean);
        }
    }

    protected void bindMixTipView(JSONArray tips){
        if(JSONHelper.isEmpty(tips)){
            mTipView.setVisibility(View.GONE);
        }else{
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(tips);
        }
    }

    protected void httpPostUseProp(String number){
        // The use request sends the amount under "num" instead of "number". "number" comes back
        // only when a later change or a response param puts it there.
        parameter.remove("number");
        parameter.put("num",number);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading indicator sits on the current activity for the whole request
                        // and is dismissed in onComplete.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        // number is the string captured when this POST started, not the view's
                        // value when the reply arrives.
                        setResult(resultBean.getData(),number);
                        return false;
                    }
                })
                .setRequestTag("member/propDetails.html?do=executeUse")
                .setParameters(parameter)
                .setUrl("member/propDetails.html?do=executeUse")
                .builder()
                .httpPost();
    }

    protected TargetCallBackBean createTargetCallBack(String data,String number){
        JSONObject param = new JSONObject();
        // prop_id is read from the parameter map, so it must have arrived through show's JSON or a
        // response param, or it is null here.
        param.put("prop_id",parameter.get("prop_id"));
        param.put("number",number);
        param.put("scene",scene);
        TargetCallBackBean callBackBean = new TargetCallBackBean();
        callBackBean.setCallBack("used_prop_succeed");
        callBackBean.setCallBackParam(param.toString());
        callBackBean.setData(data);
        return callBackBean;
    }

    protected void setResult(String data,String number) {
        Activity activity = AppManager.newInstance().currentActivity();
        // If the foreground activity is not a BaseMallActivity, the callback is dropped but the
        // dialog still closes.
        if(activity instanceof BaseMallActivity){
            TargetCallBackBean callBackBean = createTargetCallBack(data,number);
            ((BaseMallActivity)activity).handlerTargetCallback(callBackBean);
        }
        dismiss();
    }
}
