/*
 * A result dialog that cannot be cancelled, shown after the daily test. The caller sets a model
 * through bindData, and onActivityCreated binds it into the step-one view. The close and cancel
 * buttons each send to_cp "0", and the confirm button sends "1". All three go through
 * httpPostCpData, which merges the model's extra parameters, posts them, shows a loading indicator
 * while the request runs and dismisses the dialog in onComplete.
 */
package com.allavio.pet.life.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DTRModel;
import com.allavio.pet.life.test.view.DTRDialogStep1View;
import com.allavio.pet.life.test.view.DTRDialogStep2View;
import com.allavio.util.util.ScreenUtils;

import java.util.TreeMap;

public class CPTestResultDialog extends DialogFragment {
    private DTRModel dtrModel;
    private DTRDialogStep1View dtrDialogStep1View;
    private DTRDialogStep2View dtrDialogStep2View;
    private FrameLayout frameLayout;
    /**
     * Fixed to false by the constructor.
     */
    private final boolean mShowToolDialog;

    public CPTestResultDialog(){
        mShowToolDialog = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pet_life_dialog_cp_test_style);
    }

    public void bindData(DTRModel dtrModel){
        this.dtrModel = dtrModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pet_life_test_day_dialog_fragment_result_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameLayout = view.findViewById(R.id.day_test_dialog_result_layout);
        dtrDialogStep1View = view.findViewById(R.id.day_test_dialog_result_view_1_layout);
        // Close and cancel share one handler, so both send the same refusal value.
        dtrDialogStep1View.setOnClickCloseListener(this::onClickCloseView);
        dtrDialogStep1View.setOnClickCancelListener(this::onClickCloseView);
        dtrDialogStep1View.setOnClickSureListener(this::onClickSureView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getDialog() != null){
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);

            // Same sizing as the test dialog: screen width minus 50 dp, with wrapped height.
            int screenWidth = DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(getContext(), 50);
            Window window = getDialog().getWindow();
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Without a model the step-one view is left unbound, but the dialog still shows.
        if(dtrModel != null){
            dtrDialogStep1View.bindData(dtrModel);
        }
    }

    public void onClickCloseView(View view){
        // A fresh map per click keeps values from an earlier click out of this request.
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("to_cp", "0");
        httpPostCpData(parameters);
    }

    public void onClickSureView(View view){
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("to_cp", "1");
        httpPostCpData(parameters);
    }

    /**
     * dtrModel may be null here, in which case no entries of toCpParam are added.
     */
    public void httpPostCpData(TreeMap<String, Object> parameters) {
        //增加测试参数
        JSONObject param = dtrModel == null ? null : dtrModel.toCpParam;
        // Each model value is converted to its string form and put into the map. A model key named
        // to_cp replaces the button's value, so {"to_cp":"1"} makes cancel send "1".
        if(param != null && !param.isEmpty()){
            for(String key : param.keySet()){
                parameters.put(key, param.getString(key));
            }
        }

        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {

            @Override
            public void onStart(String code) {
                super.onStart(code);
                //调用接口
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String code) {
                super.onComplete(code);
                LoadingHelper.newInstance().dismiss();
                // The dialog closes when the request completes.
                CPTestResultDialog.this.dismiss();
            }

            @Override
            public boolean onSuccess(String code, ReponseResultBean item) {
                return false;
            }
        }).setRequestTag("member/recommend.html?do=toCp").setUrl("member/recommend.html?do=toCp").setParameters(parameters).builder().httpPost();
    }

}
