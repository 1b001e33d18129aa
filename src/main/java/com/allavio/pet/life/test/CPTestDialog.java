/*
 * A dialog that cannot be cancelled by back press or outside touch, used for a daily test. The
 * caller hands it a model through bindData before showing it. onActivityCreated sizes the window,
 * dismisses the dialog when no model is set, and otherwise shows either the intro step or the
 * answer step, depending on showInfo. Tapping an answer stores the selected bean, and submitting
 * posts its answer id. The close button posts a cancel request unless an answer was already
 * accepted. Both requests dismiss the dialog in onComplete.
 */
package com.allavio.pet.life.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DayTestAnswerBean;
import com.allavio.pet.life.test.bean.DayTestModel;
import com.allavio.pet.life.test.view.CPTestDialogStep1View;
import com.allavio.pet.life.test.view.CPTestDialogStep2View;
import com.allavio.util.util.ScreenUtils;

import java.util.TreeMap;

public class CPTestDialog extends DialogFragment {
    private FrameLayout frameLayout;
    private CPTestDialogStep1View cpTestDialogStep1View;
    private CPTestDialogStep2View cpTestDialogStep2View;
    private DayTestModel dayTestModel;
    private DayTestAnswerBean selectedBean;
    /**
     * Set only after the answer post succeeds. It then blocks new selections and makes the close
     * button dismiss without sending the cancel request.
     */
    private boolean postAnswer = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pet_life_dialog_cp_test_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pet_life_test_day_dialog_fragment_layout, container, false);
    }

    /**
     * Must be called before onActivityCreated. The model lives only in this field, not in fragment
     * arguments, so a recreated fragment sees null and dismisses itself.
     */
    public void bindData(DayTestModel dayTestModel){
        this.dayTestModel = dayTestModel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.day_test_dialog_fragment_icon_close).setOnClickListener(this::onClickGiveUp);
        view.findViewById(R.id.day_test_dialog_fragment_icon_question).setOnClickListener(view1 -> {
            // The help target is opened only when a model is bound.
            if(dayTestModel != null){
                dayTestModel.descTarget.go(view1.getContext());
            }
        });
        //第一页
        frameLayout = view.findViewById(R.id.day_test_dialog_fragment_view_group);
        cpTestDialogStep1View = view.findViewById(R.id.day_test_dialog_fragment_view_1_layout);
        // The intro step's button swaps the content over to the answer step.
        cpTestDialogStep1View.setOnClickButtonListener(v->{
            switchAnswerSpan();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getDialog() != null){
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);

            // The window is the screen width less 50 dp. With a 1080 px screen and 50 dp equal to
            // 150 px, the window is 930 px wide.
            int screenWidth = DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(getContext(), 50);
            Window window = getDialog().getWindow();
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if(dayTestModel == null){
            // Without a model neither step can be bound, so the dialog closes before any view is
            // filled.
            super.dismiss();
            return;
        }

        // showInfo chooses between showing the intro first and going straight to the answers.
        if(dayTestModel.showInfo){
            cpTestDialogStep1View.bindData(dayTestModel);
        }else{
            switchAnswerSpan();
        }
        // Vibrates once each time the dialog reaches this point with a model bound.
        vibrate(getContext());
    }

    private void switchAnswerSpan(){
        // The container is cleared first, so repeated calls never stack two answer views. Each
        // call builds a fresh view with fresh listeners.
        frameLayout.removeAllViews();
        cpTestDialogStep2View = new CPTestDialogStep2View(getContext());
        cpTestDialogStep2View.setOnClickButtonListener(this::onClickPostAnswer);
        cpTestDialogStep2View.setOnItemClickListener((view, position) ->{
            // Picks are ignored once an answer has been accepted. Otherwise the model maps the
            // position to the answer bean that submit will post.
            if(!postAnswer) {
                selectedBean = dayTestModel.onItemClickListener(position);
            }
        });
        cpTestDialogStep2View.bindData(dayTestModel);
        frameLayout.addView(cpTestDialogStep2View, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void vibrate(Context context){
        if(context != null){
            Vibrator val = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);//震动一次(长度500ms)
            val.vibrate(500);
        }
    }

    private void onClickGiveUp(View view){
        // After an accepted answer there is nothing to cancel, so the dialog just closes.
        if(postAnswer){
            dismiss();
            return;
        }
        // The cancel post is tied to the main lifecycle, and its onComplete always closes both the
        // loading indicator and this dialog.
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {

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
                CPTestDialog.this.dismiss();
            }

            @Override
            public boolean onSuccess(String code, ReponseResultBean item) {
                return false;
            }
        }).setRequestTag("member/recommend.html?do=cancel").setUrl("member/recommend.html?do=cancel").builder().httpPost();
    }

    public void onClickPostAnswer(View view){
        // Submit does nothing until an answer has been picked.
        if(selectedBean == null){
            return;
        }
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("answer_id", selectedBean.getAnswerId());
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
                CPTestDialog.this.dismiss();
            }

            @Override
            public boolean onSuccess(String code, ReponseResultBean item) {
                // Marks the test as answered, which locks the answer list and turns the close
                // button into a plain dismiss.
                postAnswer = true;
                return false;
            }
        }).setRequestTag("member/recommend.html?do=postAnswer").setUrl("member/recommend.html?do=postAnswer").setParameters(parameters).builder().httpPost();
    }
}
