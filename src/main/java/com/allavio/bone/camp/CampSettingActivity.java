/*
 * Lists a camp's settings and lets the user change them through CampSettingPresenter. The
 * presenter reads intent parameters before creation, then reloads the settings on every onResume
 * and hands the rows back through handledSettingInit. Row taps are dispatched by type string:
 * editing the name goes through a common input screen and returns with request code 36; level and
 * comfort open their targets; auto match toggles; the welcome row opens CampSettingWelcomeActivity
 * with the camp id. Leaving the camp is confirmed in a dialog, and on success the presenter calls
 * exitCampSucceed, which closes this screen and the camp detail activity.
 */
package com.allavio.bone.camp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.adapter.CampSettingAdapter;
import com.allavio.bone.camp.bean.setting.CampSettingBean;
import com.allavio.bone.camp.bean.setting.CampSettingItemBean;
import com.allavio.bone.camp.dialog.CampSettingDescDialog;
import com.allavio.bone.camp.mvp.CampSettingPresenter;
import com.allavio.bone.camp.mvp.contract.ICampSettingView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class CampSettingActivity extends BaseMallActivity implements ICampSettingView {

    /**
     * Built with the field so onBeforeCreate can use it and createPresenter returns this same
     * instance.
     */
    private final CampSettingPresenter presenter = new CampSettingPresenter();
    /**
     * Request code for the name input screen, checked again in onActivityResult.
     */
    private final int REQUEST_EDIT_CAMP_NAME = 36;

    private CampSettingAdapter mCampSettingAdapter;
    private EpetTextView mExitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_setting_activity_layout;
    }


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs before initViews, so the camp id is known before any request or click needs it.
        presenter.initParam(this.getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.setTitle("");

        mCampSettingAdapter = new CampSettingAdapter(this.getContext());
        RecyclerView recyclerView = findViewById(R.id.chat_camp_setting_activity_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(mCampSettingAdapter);
        mExitButton = findViewById(R.id.chat_camp_attribute_activity_exit_camp);

        this.initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null!=presenter){
            // Reloads on each resume, so values changed on the welcome or input screens show up
            // when the user comes back.
            presenter.httpInitCampSetting();
        }
    }

    private void initEvent() {
        mCampSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CampSettingItemBean item = mCampSettingAdapter.getItem(position);
            // Rows whose type matches none of these branches do nothing when tapped.
            if("camp_name".equals(item.getType())){
                EpetRouter.goCommonInput(CampSettingActivity.this,"营地名称","输入营地名称",item.getValue(),REQUEST_EDIT_CAMP_NAME);
            }else if("camp_level".equals(item.getType())){
                ViewClickUtils.goTarget(item.getTarget(),getContext());
            }else if("camp_comfortable".equals(item.getType())){
                ViewClickUtils.goTarget(item.getTarget(),getContext());
            }else if("camp_auto_match".equals(item.getType())){
                // Flips the shown switch state before the request; setAutoMatchSucceed does
                // nothing, so the flipped value stays on screen.
                mCampSettingAdapter.notifyItemChangedValue("camp_auto_match",!item.isOpen());
                presenter.httpAutoMatch();
            }else if("camp_welcome".equals(item.getType())){
                Intent intent = new Intent(getContext(), CampSettingWelcomeActivity.class);
                intent.putExtra("camp_id",presenter.getCampId());
                startActivity(intent);
            }
        });
        mCampSettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int viewId = view.getId();
            final CampSettingItemBean item = mCampSettingAdapter.getItem(position);
            // Only the info icons and the label group open the description popup, anchored to the
            // tapped view; other child clicks are ignored.
            if(viewId==R.id.chat_camp_setting_item_1_icon
                ||viewId==R.id.chat_camp_setting_item_2_icon
                ||viewId==R.id.chat_camp_setting_item_2_label_group){
                showDescDialog(view,item.getType());
            }

        });
        mExitButton.setOnClickListener(v -> EpetDialog.showConfirmDialog(CampSettingActivity.this,
                "","退出后，将不再收到此营地消息\n确定要退出吗？","",
                "取消","确定",null,
                (dialogBuilder, dialogView) -> {
            // Only the confirm button triggers the exit request; success arrives through
            // exitCampSucceed.
            presenter.httpExitCamp();
            return true;
        }));
    }

    @Override
    public void setAutoMatchSucceed() {
    }

    @Override
    public void handledSettingInit(CampSettingBean data, List<CampSettingItemBean> items) {
        if(null!=mCampSettingAdapter){
            // Replaces the whole list with the new rows rather than merging them.
            mCampSettingAdapter.replaceData(items);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_EDIT_CAMP_NAME==requestCode&&resultCode==RESULT_OK){
            // A null intent becomes an empty string, so it and an empty entry both skip the save.
            String editData = null==data?"":data.getStringExtra("content");
            if(!TextUtils.isEmpty(editData)){
                // Updates the row on screen first, then saves the new name on the server.
                mCampSettingAdapter.notifyItemChangedValue("camp_name",editData);
                presenter.httpSaveCampSetting("camp_name",editData);
            }
        }
    }

    @Override
    public CampSettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void exitCampSucceed() {
        // Also finishes the camp detail activity, looked up by name, so going back does not land
        // on the camp that was left.
        AppManager.newInstance().finish("CampDetailActivity");
        finish();

    }

    private void showDescDialog(View anchorView, String type) {
        // A new popup is built on each tap and shows the description for the tapped row's type.
        final CampSettingDescDialog dialog = new CampSettingDescDialog(CampSettingActivity.this);
        dialog.bindType(type);
        dialog.showPopupWindow(anchorView);
    }


}
