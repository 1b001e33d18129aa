/*
 * Lists system settings loaded by SystemSettingPresenter and routes taps on them to privacy and
 * notification pages, with logout and account-deletion buttons below. Loading starts in
 * onBeforeCreate, and the adapter is handed presenter.itemBeans, which the tap handler also reads
 * by position. The handle callbacks for list, load and empty states do nothing here. Logout asks
 * for confirmation, posts to the server and, on success, broadcasts the logout, opens login and
 * finishes.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.AccountBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.adapter.SystemSettingListAdapter;
import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.mall.personal.app.mvp.contract.ISystemSettingContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.SystemSettingPresenter;

import java.util.HashMap;
import java.util.List;

public class SystemSettingListActivity extends BaseMallActivity implements ISystemSettingContract.View {

    private final SystemSettingPresenter presenter=new SystemSettingPresenter();
    /**
     * One map reused for every tap, so each case that uses it clears it first to drop keys left by
     * the previous route.
     */
    private final HashMap<String,String> params=new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_activity_layout;
    }

    @Override
    public SystemSettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Starts loading the list that initViews hands to the adapter through presenter.itemBeans.
        presenter.httpRequestSystemSettingList();
    }

    @Override
    public void handleSettingItemUpdate(String key, String type, boolean success) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView recyclerView=findViewById(R.id.personal_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SystemSettingListAdapter adapter=new SystemSettingListAdapter();
        adapter.setNewData(presenter.itemBeans);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.personal_setting_logout_btn).setOnClickListener(this::onClickLoginOut);
        findViewById(R.id.personal_setting_log_off_btn).setOnClickListener(this::onClickLoginOff);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Looks the row up in the same list the adapter was given; keys not matched below do
            // nothing.
            String key=presenter.itemBeans.get(position).getKey();
            switch (key){
                case "not_look_ta":
                    params.clear();
                    // The three list keys open the same privacy list page, told apart only by
                    // look_type: not_look, cannot_look or black_list.
                    params.put("look_type","not_look");
                    EpetRouter.goPage(getContext(),"system_setting_privacy_list",params);
                    break;
                case "cant_look_me":
                    params.clear();
                    params.put("look_type","cannot_look");
                    EpetRouter.goPage(getContext(),"system_setting_privacy_list",params);
                    break;
                case "black_list":
                    params.clear();
                    params.put("look_type","black_list");
                    EpetRouter.goPage(getContext(),"system_setting_privacy_list",params);
                    break;
                case "notify_setting":
                    params.clear();
                    // Reuses the privacy page, with type and title set for notification settings.
                    params.put("type","notify_setting");
                    params.put("title","通知设置");
                    EpetRouter.goPage(getContext(),"system_setting_privacy",params);
                    break;
                case "privacy":
                    // Opens the same page with no parameters.
                    EpetRouter.goPage(getContext(),"system_setting_privacy");
                    break;
            }
        });
    }

    @Override
    public void handleListBeans(List<SystemSettingBean> beans) {

    }

    @Override
    public void handledLoadComplete() {

    }

    @Override
    public void handledRemovePrivacyName(int index) {

    }

    @Override
    public void handledEmptyStatus(int type) {

    }

    private void onClickLoginOff(View view){
        // Only opens the deletion notice page; nothing is posted from here.
        EpetRouter.goPage(this,"log_off_tips");
    }

    private void onClickLoginOut(View view) {
        // The second callback posts the logout request, and its outcome comes back through
        // handlerLogout.
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要退出登录吗？", "", R.drawable.personal_logout_tip_icon, null, (btnIndex, content) -> {
            presenter.httpPostLogout();
            return true;
        });
    }

    @Override
    public void handlerLogout(boolean success) {
        // On failure the user stays on this page, still signed in.
        if(success){
            //用户退出
            AccountBroadcastReceiver.sendLoginOutReceiver(this);
            //跳转到登录页面
            EpetRouter.goLogin(this);
            // Finishes after the broadcast and the route to login, so this page is not left behind
            // the login screen.
            super.finish();
        }
    }
}
