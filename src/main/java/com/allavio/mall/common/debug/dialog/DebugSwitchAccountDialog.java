/*
 * Switches the logged-in account for testing, either by uid against a test-login endpoint or by
 * phone number and verification code. A typed uid or phone comes from the input button, and a
 * preset comes from the list built by initAccount. After a successful response the login data is
 * parsed into LoginResponse and handed to AccountServiceImpl. A main-thread runnable then goes to
 * the main activity, closes this dialog and finishes every activity, 500 ms later.
 */
package com.allavio.mall.common.debug.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.broadcast.AccountBroadcastReceiver;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.debug.adapter.DebugAccountAdapter;
import com.allavio.mall.common.debug.bean.DebugAccountBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @ 切换账号弹窗
 */
public class DebugSwitchAccountDialog extends Dialog {

    private final EditText uidEditView;
    private final EditText codeEditView;
    private final DebugAccountAdapter debugAccountAdapter;
    /**
     * The handler is tied to the main looper so the delayed runnable touches views and activities
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The main activity is started before finishing all activities. That way a fresh instance
     * comes up with the new account while the old stack is torn down.
     */
    private final Runnable runnable = () -> {
        EpetRouter.goMainActivity(getContext(), "");
        dismiss();
        AppManager.newInstance().finishAllActivity();
    };
    public DebugSwitchAccountDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_debug_dialog_switch_account_layout);

        uidEditView = (EditText) findViewById(R.id.common_debug_switch_account_dialog_uid);
        codeEditView = (EditText) findViewById(R.id.common_debug_switch_account_dialog_code);

        //点击登录按钮
        findViewById(R.id.common_debug_switch_accounte_dialog_button).setOnClickListener(this::onClickButtonView);
        //固定账号列表
        List<DebugAccountBean> dataList = initAccount();
        debugAccountAdapter = new DebugAccountAdapter(dataList);
        debugAccountAdapter.setOnItemClickListener(this::onItemClick);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.common_debug_switch_accounte_dialog_account);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(debugAccountAdapter);
    }
    /**
     * Presets with a uid go to the uid test login. Presets without one log in by their phone with
     * the fixed code "8888". A null item at the position is ignored.
     */
    public void onItemClick(View view, int position){
        DebugAccountBean accountBean = debugAccountAdapter.getData(position);
        if(accountBean == null){
            return;
        }
        if(!TextUtils.isEmpty(accountBean.uid)) {
            //切换固定账号
            httpSwitchAccount(accountBean.uid);
        }else {
            //切换固定手机账号
            httpLoginByPhone(accountBean.phone, "8888");
        }
    }

    public void onClickButtonView(View view){
        Editable edit = uidEditView.getText();
        String uid = edit==null?"":edit.toString();
        if(TextUtils.isEmpty(uid)){
            EpetToast.getInstance().show("请输入UID 或者 电话号码！");
            return;
        }
        // Input length picks the path. Under 11 characters is treated as a uid, e.g. "6196965"
        // (7). Eleven or more is treated as a phone number, e.g. "10000000001", which also needs a
        // code.
        if(uid.length()<11) {
            //切换UID
            httpSwitchAccount(uid);
        }else {
            //手机登录
            Editable code = codeEditView.getText();
            // TextUtils.isEmpty treats both a null Editable and an empty one as missing.
            if(TextUtils.isEmpty(code)){
                EpetToast.getInstance().show("手机登录需要验证码！");
                return;
            }
            //手机号码登录
            httpLoginByPhone(uid, code.toString());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending restart if the dialog stops within the 500 ms delay, so navigation
        // does not run against a dialog that is no longer showing.
        handler.removeCallbacks(runnable);
    }

    /**
     * List order is display order; every entry here has a uid, so clicking any of them takes the
     * uid path.
     */
    private List<DebugAccountBean> initAccount(){
        List<DebugAccountBean> items = new ArrayList<>();
        //1.用户账户
        items.add(new DebugAccountBean("6196965","测试用户A"));
        items.add(new DebugAccountBean("6247439","测试用户B"));
        items.add(new DebugAccountBean("6190698","测试用户C"));
        items.add(new DebugAccountBean("4623","寄养店老板娘", "10000000001"));
        items.add(new DebugAccountBean("4655311","旅行社老板娘", "10000000002"));
        items.add(new DebugAccountBean("1911971","测试用户D"));
        items.add(new DebugAccountBean("4655526","测试用户E"));
        items.add(new DebugAccountBean("256077","测试用户F"));
        return items;
    }

    /**
     * 切换账号
     * @param uid 用户id
     */
    public final void httpSwitchAccount(String uid) {
        // An empty uid stops here with a toast, before the logout call below.
        if(TextUtils.isEmpty(uid)){
            EpetToast.getInstance().show("请输入或选择UID！");
            return;
        }
        // loginOut runs before the request is sent, so it happens whether or not the test login
        // later succeeds.
        AccountServiceImpl.getInstance().loginOut();
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String,Object> parameters = new TreeMap<>();
        parameters.put("uid", uid);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading indicator is shown when the request starts and hidden in
                        // onComplete.
                        LoadingHelper.newInstance().show(DebugSwitchAccountDialog.this.getContext());
                    }
                    @Override
                    public boolean onSuccess(String requestTag , ReponseResultBean response) {
                        // The logout broadcast goes out before the new login data is stored. The
                        // response data field is then parsed into LoginResponse, and only after it
                        // is stored is the restart scheduled.
                        AccountBroadcastReceiver.sendLoginOutReceiver(AppManager.newInstance().currentActivity());
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.parse(JSON.parseObject(response.getData()));
                        AccountServiceImpl.getInstance()//设置数据
                                .loginSucceedInit(loginResponse);
                        handler.postDelayed(runnable, 500);
                        return false;
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // Hides the loading indicator that onStart showed for this request.
                        LoadingHelper.newInstance().dismiss();
                    }
                })
                .setRequestTag("member/login.html?do=testLogin")
                .setParameters(parameters)
                .setUrl("member/login.html?do=testLogin")
                .builder()
                .httpPost();
    }

    /**
     * 电话号码登录
     * @param phoneNum 电话号码
     * @param code 验证码
     */
    private void httpLoginByPhone(String phoneNum, String code) {
        // An empty phone stops here with a toast. Unlike the uid path, no loginOut call runs
        // before this request.
        if(TextUtils.isEmpty(phoneNum)){
            EpetToast.getInstance().show("请输入或选择电话号码！");
            return;
        }
        // Sends the linkedPam value from SystemConfig with the phone and its code; the code is
        // passed as given and not checked here.
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("linkedPam", SystemConfig.linkedPam);
        parameters.put("phone", phoneNum);
        parameters.put("phone_code", code);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        LoadingHelper.newInstance().show(DebugSwitchAccountDialog.this.getContext());
                    }
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {
                        // Same success sequence as the uid login: broadcast the logout, parse and
                        // store the login data, then schedule the restart after 500 ms.
                        AccountBroadcastReceiver.sendLoginOutReceiver(AppManager.newInstance().currentActivity());
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.parse(JSON.parseObject(response.getData()));
                        AccountServiceImpl.getInstance()//设置账号数据
                                .loginSucceedInit(loginResponse);
                        handler.postDelayed(runnable, 500);
                        return false;
                    }
                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // Closes the loading indicator shown in onStart for the phone request.
                        LoadingHelper.newInstance().dismiss();
                    }
                })
                .setRequestTag("member/login.html?do=PhoneLogin")
                .setParameters(parameters)
                .setUrl("member/login.html?do=PhoneLogin")
                .builder()
                .httpPost();
    }
}
