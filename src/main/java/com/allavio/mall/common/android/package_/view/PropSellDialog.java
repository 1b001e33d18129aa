/*
 * Dialog for selling a prop. It shows the icon, name, silver price, sale unit, remaining quantity,
 * recent sale records and a quantity picker. show(JSONObject) opens it, copies the request
 * parameters into a shared map and loads the dialog data by GET; the success callback parses a
 * PropSellBean and binds it. The sell button then posts the prop id and chosen number using the
 * same map. On success it reports the result to the current BaseMallActivity as a JSON callback
 * and dismisses. Both requests show a loading indicator on the current activity from start until
 * completion.
 */
package com.allavio.mall.common.android.package_.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.package_.adapter.PropSellListAdapter;
import com.allavio.mall.common.android.package_.bean.PropSellBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.number.NumberChangeView;
import com.allavio.util.util.ScreenUtils;

import java.util.TreeMap;

public class PropSellDialog extends Dialog {
    private final EpetImageView iconView;
    private final EpetTextView nameView;
    private final EpetTextView priceView;
    private final EpetTextView unitView;
    private final RecyclerView recyclerView;
    private final NumberChangeView numberView;
    private final TextView tipView;
    private final EpetTextView buttonView;
    private final TextView btnTipView;
    /**
     * Shared by both requests and never cleared here. Keys from show, and the prop_id and prop_num
     * added on sale, stay in the map for later requests from this dialog. TreeMap keeps the keys
     * sorted.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    public PropSellDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.common_prop_sell_dialog_layout);
        // The warn view's tag is set to the tip target in bindData; onClickWarn reads it from
        // there.
        findViewById(R.id.common_prop_sell_dialog_warn).setOnClickListener(this::onClickWarn);
        findViewById(R.id.common_prop_sell_dialog_close).setOnClickListener(view -> dismiss());
        iconView = findViewById(R.id.common_prop_sell_dialog_icon);
        nameView = findViewById(R.id.common_prop_sell_dialog_name);
        priceView = findViewById(R.id.common_prop_sell_dialog_price);
        unitView = findViewById(R.id.common_prop_sell_dialog_unit);
        recyclerView = findViewById(R.id.common_prop_sell_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        numberView = findViewById(R.id.common_prop_sell_dialog_number);
        tipView = findViewById(R.id.common_prop_sell_dialog_tip);
        buttonView = findViewById(R.id.common_prop_sell_dialog_btn);
        btnTipView = findViewById(R.id.common_prop_sell_dialog_btn_tip);
        // The button gets its PropSellBean tag only in bindData, so clicks before the data arrives
        // do nothing.
        buttonView.setOnClickListener(this::onClickButton);
    }


    /**
     * 绑定数据
     * @param data 数据
     */
    public void bindData(PropSellBean data){
        iconView.setImageBean(data.getPropIcon());
        nameView.setText(data.getPropName());
        priceView.setText(data.getSilverPrice());

        unitView.setText(String.format("/%s",data.getSaleUnit()));
        tipView.setText(String.format("剩余数量：%s", data.getPropNum()));
        //点击按钮
        buttonView.setEnabled(data.isCanSale());
        // The bean is stored as the tag, so onClickButton can read the prop id without a field.
        buttonView.setTag(data);
        btnTipView.setText(data.getCannotSaleText());
        //点击文字提示
        findViewById(R.id.common_prop_sell_dialog_warn).setTag(data.getTipTarget());
        // The picker range is 1 to the remaining quantity; the number buttons are refreshed after
        // the range changes.
        numberView.setMinNumber(1);
        numberView.setMaxNumber(data.getPropNum());
        numberView.notifyNumberButtonStatus();
        // With no sale records, the adapter is removed and the list hidden.
        if(data.isEmpty()){
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            final int size = data.getRecordSize();
            //设置高度
            if(size == 1){
                setRecyclerHeight(35);
            }else if(size == 2){
                setRecyclerHeight(70);
            }else{
                setRecyclerHeight(90);
            }
            recyclerView.setAdapter(new PropSellListAdapter(getContext(), data.getLastSaleList()));
        }
    }

    /**
     * The dialog opens before the data is requested. Until onSuccess calls bindData, the views
     * show what was bound before, or the layout defaults.
     */
    public void show(JSONObject object){
        super.show();
        //解析参数
        JSONHelper.putParamByJson(parameter, object);
        httpRequestDialogData();
    }

    private void onClickWarn(View view){
        final Object object = view.getTag();
        // Any other tag, including null, is ignored.
        if(object instanceof EpetTargetBean){
            ((EpetTargetBean)object).go(getContext());
        }
    }
    private void onClickButton(View view){
        final Object object = view.getTag();
        if(object instanceof PropSellBean){
            // Sells the number currently shown in the picker.
            httpPostSell(((PropSellBean)object).getPropId(), numberView.getNumber());
        }
    }

    /**
     * Sends a GET with the parameters parsed in show; the request tag and the URL are the same
     * path.
     */
    private void httpRequestDialogData(){
        final HttpRequest request = new HttpRequest
                .Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean data) {
                        final PropSellBean bean = new PropSellBean();
                        // The response's data string is parsed into a JSONObject, which fills a
                        // new bean that is then bound to the views.
                        bean.parse(JSON.parseObject(data.getData()));
                        bindData(bean);
                        return false;
                    }
                })
                .setRequestTag("member/propDetails.html?do=SaleDialog")
                .setParameters(parameter)
                .setUrl("member/propDetails.html?do=SaleDialog")
                .builder();
        request.httpGet();
    }

    /**
     * prop_id and prop_num are written into the shared map, so the POST also carries every key set
     * by show.
     */
    private void httpPostSell(String id, int number){
        parameter.put("prop_id", id);
        parameter.put("prop_num", String.valueOf(number));
        final HttpRequest request = new HttpRequest
                .Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean data) {
                        // setResult, which dismisses the dialog, is called only here. If no
                        // success callback arrives, the dialog stays open.
                        setResult(true, id, number);
                        return false;
                    }
                })
                .setRequestTag("member/propDetails.html?do=sale")
                .setParameters(parameter)
                .setUrl("member/propDetails.html?do=sale")
                .builder();
        request.httpPost();
    }

    /**
     * Builds a JSON object, for example {"result":true,"prop_id":"12","number":3}, and wraps its
     * string in a TargetCallBackBean. The bean goes to the current activity only if it is a
     * BaseMallActivity; otherwise it is dropped. The dialog is dismissed either way.
     */
    private void setResult(boolean result, String id, int number){
        final JSONObject object = new JSONObject();
        object.put("result", result);
        object.put("prop_id", id);
        object.put("number", number);
        final TargetCallBackBean callBackBean = new TargetCallBackBean();
        callBackBean.setCallBackParam(object.toString());
        Activity activity = AppManager.newInstance().currentActivity();
        if(activity instanceof BaseMallActivity){
            ((BaseMallActivity)activity).handlerTargetCallback(callBackBean);
        }
        dismiss();
    }

    /**
     * Converts the dp value to pixels. If the list has no layout params, it creates new
     * MATCH_PARENT ones; otherwise it changes only the height and sets the params again so the new
     * height is applied.
     */
    public void setRecyclerHeight(int height){
        int h = ScreenUtils.dip2px(getContext(),height);
        ViewGroup.LayoutParams mZfbParam = recyclerView.getLayoutParams();
        if (mZfbParam == null) {
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        } else {
            mZfbParam.height = h;
            recyclerView.setLayoutParams(mZfbParam);
        }
    }
}
