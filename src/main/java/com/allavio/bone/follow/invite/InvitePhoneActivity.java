/*
 * Lets the user look up another member by mobile number and invite them, by typing digits,
 * pressing search, or picking a number from the system contacts. Each text change is checked; a
 * valid mobile is passed to InvitePhonePresenter.inviteFriendByPhone, and lookup results reach the
 * activity through inquireUserForPoneCallback, which shows a one-row list or switches the status
 * view to its no-user state. The status view's second button sends an SMS invite with a loading
 * indicator that inviteFriendSmsCallBack dismisses. Picking a contact needs READ_CONTACTS first;
 * the chosen number is written into the input field, which sets off the same text-change lookup.
 */
package com.allavio.bone.follow.invite;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.adapter.InvitePhoneAdapter;
import com.allavio.bone.follow.invite.bean.InvitePhoneItemBean;
import com.allavio.bone.follow.invite.mvp.prsenter.InvitePhonePresenter;
import com.allavio.bone.follow.invite.mvp.view.InvitePhoneView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.util.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class InvitePhoneActivity extends BaseMallActivity implements InvitePhoneView, IPageStatusView.OnPageClickButtonListener, EasyPermissions.PermissionCallbacks {
    /**
     * onActivityResult parses a result only when it carries this code.
     */
    private static final int OPEN_REQUEST_CONTACTS_CODE = 1; //打开通讯录的请求码
    /**
     * Passed to EasyPermissions with the request so the result can be routed back through
     * onRequestPermissionsResult.
     */
    private static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 768; //读取通讯录权限请求码
    private RecyclerView recyclerView = null;
    private InvitePhoneAdapter invitePhoneAdapter = null;
    private CommonPageStatusView mPageStatusView;
    private EpetEditText mPhone;
    private EpetImageView mMailListBtn;
    /**
     * Created with the field so createPresenter and the direct calls in this class use one
     * instance.
     */
    private InvitePhonePresenter phonePresenter = new InvitePhonePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.invite_phone_activity;
    }


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Sets the analytics page title before the views are built.
        SensorsUtils.sharedInstance().setPageTitle(this, "手机号邀请");
    }

    @Override
    public IMvpPresenter<InvitePhoneView> createPresenter() {
        return phonePresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = (CommonPageStatusView) findViewById(R.id.templateStatus);
        mPageStatusView.setBackgroundColor(Color.WHITE);
        // PAGE_STATUS_DEFAULT is also what a found result restores; PAGE_STATUS_NO_USER is what an empty lookup sets.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mPageStatusView.setButtonPadding(50,50);
        mPhone = (EpetEditText) findViewById(R.id.edit_text_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mMailListBtn = (EpetImageView) findViewById(R.id.follow_mail_list_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        invitePhoneAdapter = new InvitePhoneAdapter();
        recyclerView.setAdapter(invitePhoneAdapter);
        // Runs last because it wires listeners onto mPhone, mPageStatusView, mMailListBtn and the
        // adapter, which must already be assigned.
        initEvent();
    }

    /**
     * Restricts input to digits and connects the text watcher, the SMS button, row taps, the
     * contacts icon and the search button.
     */
    private void initEvent() {
        //限制只有数字可输入
        mPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        //输入
        mPhone.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                // Every edit runs the lookup, including text set by parseContactsData, so a picked
                // contact is searched without pressing search.
                inviteFriendByPhone(s);
            }
        });

        //短信邀请
        mPageStatusView.setOnButton2Listener(this);

        // After a lookup the list holds at most one bean; tapping it opens that member's target.
        invitePhoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            InvitePhoneItemBean bean = invitePhoneAdapter.getData().get(position);
            bean.getTarget().go(this);
        });

        mMailListBtn.setOnClickListener(view -> getMailListFriend());

        //搜索
        findViewById(R.id.searchButton).setOnClickListener(view -> {
            // Repeats the watcher's check, but also shows a toast for empty input, which the
            // watcher never does.
            String phoneStr = mPhone.getText().toString();
            if (TextUtils.isEmpty(phoneStr)){
                EpetToast.getInstance().show("请输入手机号");
                return;
            }
            if(RegexUtils.isMobile(phoneStr)){
                phonePresenter.inviteFriendByPhone(phoneStr);
            }else {
                EpetToast.getInstance().show("请输入正确的手机号");
            }
        });
    }


    @Override
    public void inquireUserForPoneCallback(InvitePhoneItemBean bean) {
        // Old rows are cleared first so a failed lookup leaves no stale member on screen;
        // replaceData then supplies a fresh one-element list.
        invitePhoneAdapter.getData().clear();
        invitePhoneAdapter.notifyDataSetChanged();
        // A bean with no member counts as not found, as when the server sent an empty member
        // object that parse skipped.
        if(null != bean && bean.getMember() != null){
            recyclerView.setVisibility(View.VISIBLE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            List<InvitePhoneItemBean> dataList = new ArrayList<>();
            dataList.add(bean);
            invitePhoneAdapter.replaceData(dataList);
        }else{
            recyclerView.setVisibility(View.GONE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_USER);
        }
    }

    @Override
    public boolean onClickButton(View view, int index) {
        // Only the second status button is wired to this listener, so index is not checked.
        String phones = mPhone.getText().toString();
        if(RegexUtils.isMobile(phones)) {
            showLoading();
            phonePresenter.inviteFriendSms(phones);
        }else{
            EpetToast.getInstance().show("请输入正确的手机号！");
        }
        return false;
    }


    /**
     * With permission already held the picker opens at once; otherwise it opens from
     * onPermissionsComplete after the user grants it.
     */
    public void getMailListFriend(){
        if(applyAlbumPermission()) {
            openContacts();
        }
    }

    /**
     * Returns true only when READ_CONTACTS is already granted; on false a request has been started
     * and its answer arrives later.
     */
    private boolean applyAlbumPermission(){
        boolean result = true;
        String message = "要句苗岛访问你的通讯录吗？";
        if(!EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)){
            result = false;
            EasyPermissions.requestPermissions(this, message, READ_CONTACTS_PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which reports back through
        // onPermissionsComplete.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllPassed, List<String> permissionGrantedList, List<String> permissionDeniedList) {
        // A denial does nothing; tapping the contacts icon again asks once more.
        if(isAllPassed){
            openContacts();
        }
    }

    private void openContacts() {
        Intent intent = new Intent();
        //调用系统通讯录意图
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The phone_v2 type picks a single phone row rather than a whole contact, so the returned
        // Uri points at one number.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        //请求码
        startActivityForResult(intent, OPEN_REQUEST_CONTACTS_CODE);
    }

    /**
     * 回调中解析所选中的联系人信息
     * @param requestCode 请求标识码
     * @param resultCode 结果标识码
     * @param data 返回的联系人数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if(requestCode== OPEN_REQUEST_CONTACTS_CODE&&resultCode==Activity.RESULT_OK&&data!=null){
            parseContactsData(data);
        }
    }

    /**
     * 解析联系人
     * @param data 返回的联系人数据
     */
    private void parseContactsData(Intent data) {
        // Stays null when the Uri is null, the query returns no cursor or the cursor has no rows,
        // and then the field is left unchanged.
        String phoneNumber = null;
        //获取联系人的Uri
        Uri uri = data.getData();
        //得到 ContentResolver对象
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;
        if (uri != null) {
            cursor = contentResolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
        }
        if (cursor != null) {
            // If several rows come back, the last row's number is kept.
            while (cursor.moveToNext()) {
                phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursor.close();
        }
        if (phoneNumber != null) {
            // Dashes become spaces and then every space is removed, so "138-0000 0000" becomes
            // "13800000000" before it reaches the field and the lookup.
            phoneNumber = phoneNumber.replaceAll("-", " ");
            phoneNumber = phoneNumber.replaceAll(" ", "");
            mPhone.setText(phoneNumber);
        }
    }

    /**
     * 通过电话邀请好友
     * @param phones 输入的手机号
     */
    private void inviteFriendByPhone(String phones){

        // Partial numbers land in the else branch on every keystroke until the text passes the
        // mobile check.
        if(RegexUtils.isMobile(phones)) {
            phonePresenter.inviteFriendByPhone(phones);
        }else{
            // Warns only at 11 characters, a full-length entry that still fails the check, so
            // shorter partial input stays quiet.
            if(phones.length() == 11) {
                EpetToast.getInstance().show("请输入正确的手机号");
            }
            //隐藏搜索结果
            if(invitePhoneAdapter.getItemCount() >0) {
                invitePhoneAdapter.getData().clear();
                invitePhoneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void inviteFriendSmsCallBack(boolean success) {
        // Dismisses the loading started in onClickButton whatever the outcome; success is not
        // used.
        dismissLoading();
    }
}
