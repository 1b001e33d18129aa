/*
 * Screen for managing a feeder's voice recordings: it lists them, lets the user pick one, record
 * new ones and delete selected ones in edit mode. The presenter loads the list at start, on
 * pull-to-refresh and on refreshPage pushes. It answers through handledItemData,
 * handledSaveSucceed and handledDeleteSucceed, and the last two trigger another load. switchMode
 * and checkAll drive edit mode. The adapter's edit-mode flag decides whether a row tap toggles a
 * check or selects the recording, and whether the bottom button deletes or adds. One shared audio
 * service serves item playback and the record dialog and is released in onDestroy.
 */
package com.allavio.bone.device.feed;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.audio.AudioServiceImpl;
import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.DeviceConfirmDialog;
import com.allavio.bone.device.feed.adapter.AudioManagerAdapter;
import com.allavio.bone.device.feed.bean.audio.AudioBean;
import com.allavio.bone.device.feed.dialog.AudioRecordDialog;
import com.allavio.bone.device.feed.interfase.IEditActivity;
import com.allavio.bone.device.feed.mvp.AudioManagerPresenter;
import com.allavio.bone.device.feed.mvp.contract.IAudioManagerView;
import com.allavio.bone.device.feed.support.AudioItemPlaySupport;
import com.allavio.bone.device.view.DeviceActionBarView;
import com.allavio.mall.common.debug.activity.DebugAudioFileActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;

import java.util.List;

public class FeedAudioActivity extends BaseFeedActivity implements IEditActivity, IAudioManagerView {
    /**
     * The same instance is handed to the MVP base through createPresenter and called directly
     * here.
     */
    private final AudioManagerPresenter presenter = new AudioManagerPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_sound_manager_activity_layout;
    }

    @Override
    public IMvpPresenter<IAudioManagerView> createPresenter() {
        return presenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    private DeviceActionBarView actionBarView;
    private View mButtonGroupView;
    private AppCompatImageView mButtonIconView;
    private EpetTextView mButtonTxtView;
    private EpetRecyclerView mRecyclerView;
    private AudioManagerAdapter mAudioManagerAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private AudioServiceImpl mAudioService;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        actionBarView = findViewById(R.id.device_audio_manager_action);
        actionBarView.setTitle(getTitle());
        actionBarView.bindActivity(this);
        mButtonGroupView = findViewById(R.id.device_audio_manager_button);
        mButtonIconView = findViewById(R.id.device_audio_manager_button_icon);
        mButtonTxtView = findViewById(R.id.device_audio_manager_button_txt);
        mRecyclerView = findViewById(R.id.device_audio_manager_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRefreshLayout = findViewById(R.id.device_audio_manager_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        // Pull-to-refresh reloads the list; handledItemData or handledComplete stops the spinner.
        mRefreshLayout.setOnRefreshListener(presenter::httpRequestAudioData);
        // initData uses the recycler, button and action bar fields set above, so it must run after
        // them.
        initData();
    }//end of initViews

    /**
     * 调试声音文件弹窗
     * @param view 被点击的按钮
     * @return 消息是否被拦截
     */
    private boolean openDebugAudioFile(View view) {
        startActivity(new Intent(getContext(), DebugAudioFileActivity.class));
        return true;
    }



    private void initData() {
        // This one service instance goes to both the item playback listener and the record dialog.
        mAudioService = AudioServiceImpl.getInstance();
        mAudioManagerAdapter = new AudioManagerAdapter(getContext());
        mAudioManagerAdapter.setOnItemChildClickListener(new AudioItemPlaySupport(mAudioService));
        mAudioManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In edit mode a tap toggles that row's check and syncs the action bar's all-checked
            // state; outside edit mode it asks the server to select the recording.
            if (mAudioManagerAdapter.isOpenEditMode()) {
                mAudioManagerAdapter.toggle(position);
                actionBarView.setAllCheck(mAudioManagerAdapter.isAllChecked());
            } else {
                AudioBean bean = mAudioManagerAdapter.getItem(position);
                // Tapping the default recording sends no request.
                if (bean.isDefault()){
                    return;
                }
                presenter.httpPostAudioCheck(bean.getId());
            }
        });
        mRecyclerView.setAdapter(mAudioManagerAdapter);
        mButtonGroupView.setOnClickListener(view -> {
            // The button deletes in edit mode and adds otherwise, matching the label that
            // switchMode sets.
            if (null != mAudioManagerAdapter && mAudioManagerAdapter.isOpenEditMode()) {
                onClickDeleteAudio(view);
            } else {
                onClickAddAudio(view);
            }
        });
        // First load; the result arrives in handledItemData.
        presenter.httpRequestAudioData();
    }

    @Override
    public void handledAddAudio(boolean visible) {
        if(null != mButtonGroupView){
            // The presenter decides whether adding is allowed; GONE also frees the button's layout
            // space.
            mButtonGroupView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void handledComplete() {
        if(null != mRefreshLayout){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void refreshPage(JSONObject data) {
        super.refreshPage(data);
        if(null != presenter){
            presenter.httpRequestAudioData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != actionBarView){
            // Resets the action bar on each resume; onBackPressed uses the same call to leave edit
            // mode.
            actionBarView.reset();
        }
    }

    /**
     * 点击了删除语音
     */
    private void onClickDeleteAudio(View v) {
        // The adapter returns the checked ids as one string; without an adapter this is empty,
        // which leads to the toast below.
        String mIds = null == mAudioManagerAdapter ? "" : mAudioManagerAdapter.getCheckedIds();
        MLog.d("删除录音 IDS = " + mIds);
        if(TextUtils.isEmpty(mIds)){
            super.showToast("请选择要删除的语音~");
            return;
        }
        DeviceConfirmDialog dialog = new DeviceConfirmDialog(getContext());
        dialog.setTitle("删除录音");
        dialog.setContent("确定删除吗？");
        dialog.setCancelButton("我再想想");
        dialog.setSureButton("确定删除");
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setOnButtonClickListener((dialog1, which) -> {
            // Reads the checked ids again at confirm time rather than reusing mIds.
            presenter.httpDeleteAudioById(mAudioManagerAdapter.getCheckedIds());
            return true;
        });
        dialog.show();
    }//end of onClickDeleteAudio

    /**
     * 点击了添加语音
     */
    private void onClickAddAudio(View v) {
        // Without microphone permission it requests it with code 2084 and returns;
        // onPermissionsComplete calls this method again once the permission is granted.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this, "为了您能体验完整的APP功能服务，句苗岛希望您授权我们一些必要的权限！", 2084, Manifest.permission.RECORD_AUDIO);
            return;
        }
        // A new dialog is made each time and kept in the field so handledSaveSucceed can notify
        // it.
        mAudioRecordDialog = new AudioRecordDialog(getContext());
        mAudioRecordDialog.setOnAudioSaveListener(presenter::httpPostAudioSave);
        mAudioRecordDialog.show(mAudioService);
    }//end of onClickAddAudio

    @Override
    public void onPermissionsComplete(int requestCode, boolean isGranted, List<String> granted, List<String> denied) {
        super.onPermissionsComplete(requestCode, isGranted, granted, denied);
        if (2084 == requestCode) {
            // Retries only when the record permission is among those granted; a denial ends the
            // flow silently.
            if (granted.contains(Manifest.permission.RECORD_AUDIO)) {
                onClickAddAudio(mButtonGroupView);
            }
        }
    }

    @Override
    public void switchMode(boolean isStart) {
        // isStart true means edit mode with a red delete button; false restores the add button.
        mButtonTxtView.setText(isStart ? "删除录音" : "添加录音");
        mButtonTxtView.setTextColor(isStart ? "#FFFF5757" : "#FFFFFF");
        mButtonIconView.setImageResource(isStart ? R.drawable.device_icon_button_delete : R.drawable.device_icon_add);
        mButtonGroupView.setBackgroundResource(isStart ? R.drawable.device_button_5_bg_style : R.drawable.device_button_1_bg_style);
        if(null != mAudioManagerAdapter){
            mAudioManagerAdapter.setOpenEditMode(isStart);
        }
    }

    @Override
    public void checkAll(boolean isCheck) {
        if(null != mAudioManagerAdapter){
            mAudioManagerAdapter.setAllCheck(isCheck);
        }
    }

    @Override
    public void handledItemData(List<AudioBean> data, PaginationBean page) {
        // This is the load response, so the pull-refresh spinner stops here.
        mRefreshLayout.setRefreshing(false);
        if(null != mAudioManagerAdapter){
            mAudioManagerAdapter.replaceData(data);
        }
        if(null == data || data.isEmpty()){
            actionBarView.setDataSize(0);
        }else{
            // Counts only recordings that are neither system nor default, so the action bar sees
            // only the user's own; for example system, default, user, user gives 2.
            int count = 0;
            for (AudioBean bean : data){
                if(!bean.isSystem() && !bean.isDefault()){
                    count++;
                }
            }
            actionBarView.setDataSize(count);
        }
    }

    @Override
    public void handledSaveSucceed(boolean isSucceed, String remark) {
        if(isSucceed){
            presenter.httpRequestAudioData();
            // Passes the save remark to the record dialog only while it is still showing; the list
            // reloads either way.
            if(null != mAudioRecordDialog && mAudioRecordDialog.isShowing()){
                mAudioRecordDialog.onAudioSaveSucceed(remark);
            }
        }
    }

    @Override
    public void handledDeleteSucceed(boolean isSucceed) {
        if(isSucceed){
            presenter.httpRequestAudioData();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves edit mode; only a back press outside edit mode closes the
        // screen.
        if(actionBarView.isOpenEditMode()){
            actionBarView.reset();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mAudioService){
            // Releases the shared audio service when the screen is destroyed.
            mAudioService.onDestroy();
        }
    }

    private AudioRecordDialog mAudioRecordDialog;
}
