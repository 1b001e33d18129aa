/*
 * Extends the share panel with a horizontal list of related users loaded from member/relation.html
 * and an optional report entry. Tapping a user with a uid posts an in-site share to
 * member/notify/main.html. Tapping an item with an empty uid (the appended "更多" entry sets none)
 * opens the friend chooser for a result. On RESULT_OK, the chosen uids are joined with commas and
 * posted 500 ms later through the same in-site share. The in-site share needs an "inside_share"
 * JSON extra; without it, taps on users send nothing. Closing the report dialog finishes the
 * activity after 300 ms.
 */
package com.allavio.mall.common.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.ShareFriendListAdapter;
import com.allavio.mall.common.android.bean.RelationUserBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.android.mvp.iview.IShareView;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.ReportDialog;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShareContainFriendListActivity extends ShareActivity implements IShareView {

    private EpetRecyclerView mFriendList;
    private ShareFriendListAdapter mShareFriendListAdapter;
    private EpetTextView mTitleView;
    private FrameLayout mLine;
    /**
     * Matched in onActivityResult to recognise the friend chooser's reply.
     */
    private static final int REQUEST_CODE_INVITE_FRIEND = 2084;
    private View mReportView;
    /**
     * Created on each report dialog dismissal to post the delayed finish.
     */
    private Handler mHandle;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_share_contain_friend_list_layout;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The parent's initViews runs first, so the share buttons and any automatic share are set
        // up before the list and report views.
        super.initViews(savedInstanceState);
        mTitleView = findViewById(R.id.share_friend_dialog_title);
        mLine = findViewById(R.id.share_friend_line2);
        mReportView = findViewById(R.id.common_share_report_);
        mShareFriendListAdapter = new ShareFriendListAdapter(this);
        mFriendList = findViewById(R.id.share_friend_list);
        // A horizontal, non-reversed row of user avatars.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mFriendList.setLayoutManager(linearLayoutManager);
        mFriendList.setAdapter(mShareFriendListAdapter);
        // Asynchronous: the list fills in from the request callback once the response arrives.
        httpRequestFriendData();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed in-site share from onActivityResult so it cannot run after
        // destruction.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandle = null;
    }

    private void initEvent(){
        String title = shareBean.getDialogTitle();
        // An empty or absent dialog_title extra falls back to "分享给".
        if(TextUtils.isEmpty(title)){
            title = "分享给";
        }
        mTitleView.setText(title);
        mShareFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RelationUserBean relationUserBean = mShareFriendListAdapter.getItem(position);
            // An empty uid opens the chooser with show_friend_list=1 and from_way=42. The
            // selection comes back in onActivityResult under REQUEST_CODE_INVITE_FRIEND.
            if(!TextUtils.isEmpty(relationUserBean.getUid())){
                shareInSide(relationUserBean.getUid());
            }else{
                JSONObject params = new JSONObject();
                params.put("show_friend_list","1");
                params.put("from_way","42");
                EpetRouter.goChooseFriend(getContext(),REQUEST_CODE_INVITE_FRIEND,params);
            }
        });

        // With no report bean, or one that reports itself empty, the report view is left untouched
        // and has no click handler.
        if(null == mReportBean || mReportBean.isEmpty()){
            return;
        }
        mReportView.setVisibility(View.VISIBLE);
        mReportView.setOnClickListener(v -> {
            ReportDialog dialog = new ReportDialog(this);
            dialog.bindBean(mReportBean);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Finishing is posted 300 ms after the dismiss callback, so it runs only after
                    // the dialog has gone.
                    mHandle = new Handler(Looper.getMainLooper());
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            if(mHandle != null){
                                mHandle.removeCallbacks(this);
                            }
                        }
                    },300);
                }
            });
            dialog.show();
        });
    }


    private void httpRequestFriendData(){
        // Sends a GET for page 1 with up to 100 entries and follow_each=1. Each array element
        // becomes a RelationUserBean, and a final "更多" item with view type 1 is appended.
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String traceId, ReponseResultBean resultBean) {
                        String data = resultBean.getData();
                        // With empty data the callback returns before touching any view, so the
                        // list and line keep their layout state.
                        if(TextUtils.isEmpty(data)){
                            return false;
                        }
                        List<RelationUserBean> relationUserBeans = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(data);
                        // A null parse result counts as size 0. For example, "[]" gives size 0, no
                        // "更多" item is added, and both the line and the list are hidden.
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        if(size > 0){
                            for (int index = 0; index < size;index++){
                                relationUserBeans.add(new RelationUserBean(jsonArray.getJSONObject(index)));
                            }
                            RelationUserBean relationUserBean = new RelationUserBean();
                            relationUserBean.setViewType(1);
                            relationUserBean.setNickname("更多");
                            relationUserBeans.add(relationUserBean);
                        }
                        if(relationUserBeans.isEmpty()){
                            mLine.setVisibility(View.GONE);
                            mFriendList.setVisibility(View.GONE);
                        }else{
                            mLine.setVisibility(View.VISIBLE);
                            mFriendList.setVisibility(View.VISIBLE);
                            mShareFriendListAdapter.replaceData(relationUserBeans);
                        }
                        return false;
                    }
                })
                .setParameters(new TreeMap<String, Object>(){
                    {
                        put("page","1");
                        put("page_size","100");
                        put("follow_each","1");
                        put("from_way","42");
                    }
                })
                .setUrl("member/relation.html")
                .setRequestTag("member/relation.html")
                .builder()
                .httpGet();
    }
    /**
     * Created lazily on the first chooser result and reused after that; onDestroy clears its
     * queue.
     */
    private Handler mHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_INVITE_FRIEND && resultCode == RESULT_OK){
            // The selected users are read from JSONHelper, not from the result Intent. For
            // example, uids "12" and "34" are joined into "12,34".
            List<UserBean> userBeans = JSONHelper.parseSearchUserByJMD();
            List<String> userUids = new ArrayList<>();
            if(userBeans != null && !userBeans.isEmpty()){
                for (UserBean item : userBeans){
                    userUids.add(item.getUid());
                }
            }
            String uid = StringUtils.toString(userUids, ",");
            // Nothing is posted when the joined uid string is empty.
            if(!TextUtils.isEmpty(uid)){
                if(null == mHandler){
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // The share request waits 500 ms after the result arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareInSide(uid);
                        if(mHandler != null){
                            mHandler.removeCallbacks(this);
                        }
                    }
                },500);
            }

        }
    }

    /**
     * Reads the "inside_share" extra on every call. If the extra is missing or empty, no request
     * is made.
     */
    private void shareInSide(String uid){
        if(TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = getIntent();
        String jsonString = "";
        if(intent != null){
            jsonString = intent.getStringExtra("inside_share");
        }
        if(!TextUtils.isEmpty(jsonString)){
            JSONObject jsonObject = JSON.parseObject(jsonString);
            // The share_type and share_param keys are read as strings, and a missing key passes
            // null.
            shareInSide(uid
                    , jsonObject.getString("share_type")
                    , jsonObject.getString("share_param"));
        }
    }
    private void shareInSide(String uid, String type, String param){
        // The loading indicator shows before the POST. dismissLoading is called from whichever of
        // onSuccess, onError and onComplete fire.
        showLoading();
        TreeMap<String,Object> parameter = new TreeMap<>();
        // share_uid holds either one uid from a list tap or the comma-joined uids from the
        // chooser.
        parameter.put("share_uid",uid);
        parameter.put("share_type",type);
        parameter.put("share_param",param);
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String traceId) {
                        super.onComplete(traceId);
                        dismissLoading();
                    }
                    @Override
                    public boolean onSuccess(String traceId, ReponseResultBean resultBean) {
                        dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onError(String traceId, ReponseResultBean resultBean) {
                        dismissLoading();
                        return super.onError(traceId, resultBean);
                    }
                })
                .setParameters(parameter)
                .setUrl("member/notify/main.html?do=InSiteShare")
                .setRequestTag("member/notify/main.html?do=InSiteShare")
                .builder()
                .httpPost();
    }
}
