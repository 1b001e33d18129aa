/*
 * Screen that looks up one user by mobile number and invites them to the camp whose id came in the
 * launch intent. A number reaches the presenter's lookup from typing, from the search button, or
 * from a contact picked in the system phone list, which is written into the input and so fires the
 * text watcher again. The presenter answers through inquireUserForPoneCallback, which fills the
 * single-row list or shows the not-found status. The invite answer closes the screen.
 */
package com.allavio.bone.other.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.bone.other.adapter.InviteFriendByPhoneFindAdapter;
import com.allavio.bone.other.bean.invitation.InvitationFriendByPhoneItemBean;
import com.allavio.bone.other.mvp.prsenter.InvitationFriendByPhoneFindPresenter;
import com.allavio.bone.other.mvp.view.InvitationFriendByPhoneFindView;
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

/**
 * 邀请通过手机号找到的好友
 * */
public class InviteFriendByPhoneFindActivity extends BaseMallActivity implements InvitationFriendByPhoneFindView, EasyPermissions.PermissionCallbacks {
    /**
     * Created with the activity and returned by createPresenter, so the calls made here and the
     * base class's presenter are the same object.
     */
    private final InvitationFriendByPhoneFindPresenter phonePresenter = new InvitationFriendByPhoneFindPresenter();
    /**
     * Request code for the contacts permission prompt raised by applyAlbumPermission.
     */
    private static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 768;
    private static final int OPEN_REQUEST_CONTACTS_CODE = 1;// 打开系统通讯录页面的请求码
    private CommonPageStatusView mPageStatusView;
    private EpetEditText mPhone;
    private EpetImageView mMailListBtn;
    private RecyclerView recyclerView = null;
    private InviteFriendByPhoneFindAdapter mInviteFriendByPhoneFindAdapter = null;
    /**
     * Camp id from the launch intent, sent with every invite; it is null when the extra is absent.
     */
    private String campId;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_invitation_friend_by_phone_find_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        campId = getIntent().getStringExtra("campId");
        SensorsUtils.sharedInstance().setPageTitle(this, "手机号邀请");
    }

    @Override
    public IMvpPresenter<InvitationFriendByPhoneFindView> createPresenter() {
        // Returns the field rather than a new presenter, keeping one presenter instance for the
        // whole screen.
        return phonePresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPageStatusView = findViewById(R.id.invitation_templateStatus);
        // Starts in the default status; inquireUserForPoneCallback switches it to not-found and
        // back.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mPhone = findViewById(R.id.invitation_edit_text_view);
        mMailListBtn = findViewById(R.id.invitation_mail_list_btn);
        recyclerView = findViewById(R.id.invitation_friend_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mInviteFriendByPhoneFindAdapter = new InviteFriendByPhoneFindAdapter();
        recyclerView.setAdapter(mInviteFriendByPhoneFindAdapter);

        initEvent();
    }

    private void initEvent() {
        // Only digit keys are accepted; separators in a picked contact's number are stripped in
        // parseContactsData instead.
        mPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        //监听输入框内容变化
        mPhone.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                // Every edit, including setText from a picked contact, runs the lookup check, so a
                // valid number is searched without pressing the button.
                inviteFriendByPhone(s);
            }
        });
        //条目点击事件
        mInviteFriendByPhoneFindAdapter.setOnItemClickListener((adapter, view, position) -> {
            InvitationFriendByPhoneItemBean bean = mInviteFriendByPhoneFindAdapter.getItem(position);
            // Opens the found member's page through the target parsed from the member JSON; rows
            // are only added when a member exists, and target is set together with member.
            bean.getTarget().go(InviteFriendByPhoneFindActivity.this);
        });
        //子条目点击事件
        mInviteFriendByPhoneFindAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            //调用邀请接口
            InvitationFriendByPhoneItemBean bean = mInviteFriendByPhoneFindAdapter.getItem(position);
            // The invite button registered in the adapter lands here; the user id is the "uid"
            // parameter of the member's target, and the answer arrives in inviteFriendBack.
            phonePresenter.invitationFriend(campId, bean.getTarget().getParam().getString("uid"));
        });
        //点击打开通讯录
        mMailListBtn.setOnClickListener(this::onClickFriendBook);
        //通过手机号查询用户
        View view = findViewById(R.id.invitation_searchButton);
        view.setOnClickListener(v -> {
            String phone = mPhone.getText().toString();
            // Same checks as the text watcher, but every failure shows a toast: empty input first,
            // then any input the mobile regex rejects.
            if (TextUtils.isEmpty(phone)) {
                EpetToast.getInstance().show("请输入手机号");
            } else if (!RegexUtils.isMobile(phone)) {
                EpetToast.getInstance().show("请输入正确的手机号");
            } else {
                phonePresenter.findFriendByPhone(phone);
            }
        });
    }

    /**
     * 根据手机号查询单个用户后的返回
     */
    @Override
    public void inquireUserForPoneCallback(InvitationFriendByPhoneItemBean itemBean) {
        //清空数据
        mInviteFriendByPhoneFindAdapter.getData().clear();
        // The old row is cleared before either branch, so a failed lookup never leaves a previous
        // user on screen.
        mInviteFriendByPhoneFindAdapter.notifyDataSetChanged();
        // A null bean or a null member, the latter when the server sent member as "{}", means no
        // user has that number.
        if (itemBean != null && itemBean.getMember() != null) {
            //有数据
            recyclerView.setVisibility(View.VISIBLE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

            ArrayList<InvitationFriendByPhoneItemBean> arrayList = new ArrayList<>();
            arrayList.add(itemBean);
            mInviteFriendByPhoneFindAdapter.replaceData(arrayList);
        } else {
            //无数据
            recyclerView.setVisibility(View.GONE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FIND_USER);
        }
    }

    @Override
    public void inviteFriendBack(boolean isSuccess) {
        // Closes the screen whether or not the invite succeeded.
        finish();
    }

    // ------------------------------ 打开通讯录 ------------------------------
    public void onClickFriendBook(View view) {
        // When the permission is missing, a request is raised and the picker opens later from
        // onPermissionsComplete, not here.
        if (applyAlbumPermission()) return;
        openContacts();
    }

    /**
     * 申请读取通讯录权限
     *
     * @return 没有权限、已发起申请时返回 true
     */
    private boolean applyAlbumPermission() {
        //判断是否有通讯录权限
        if (!hasPermissions(AppManager.newInstance().currentActivity(), Manifest.permission.READ_CONTACTS)) {
            //权限申请
            applyPermission("要句苗岛访问你的通讯录吗？", READ_CONTACTS_PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);
            // True tells the caller to stop; the outcome of the prompt arrives in
            // onPermissionsComplete.
            return true;
        }
        return false;
    }

    // ------------------------------ 回调PermissionCallbacks ------------------------------
    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> granted, List<String> denyList) {
        if (isAllGranted) {
            // A partial or full denial leaves the screen as it is, with no message.
            openContacts();
        }
    }

    /**
     * 打开系统通讯录选择联系人
     */
    private void openContacts() {
        // The phone_v2 directory type makes the picker list phone number rows, so the returned URI
        // points at a phone data row whose NUMBER column parseContactsData reads.
        Intent intent = new Intent();
        //设置动作,待会儿选择联系人去
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //设置内容,设置为联系人内容,也就是要选择的联系人
        intent.setType("vnd.android.cursor.dir/phone_v2");
        //设置请求码为1
        startActivityForResult(intent, OPEN_REQUEST_CONTACTS_CODE);
    }

    /**
     * 用户选择联系人后，会回调这个方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with no effect.
        if (OPEN_REQUEST_CONTACTS_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //手机联系人页面单条选择的结果回调
                parseContactsData(data);
            }
        }
    }

    /**
     * 解析通讯录返回的数据
     */
    private void parseContactsData(Intent data) {
        //获取联系人页面获取到的联系人uri
        Uri uri = data.getData();
        Cursor cursor = null;
        ContentResolver resolver = null;
        String number = null;
        // A result without a URI leaves cursor null, and the method returns without touching the
        // input.
        if (uri != null) {
            resolver = getContentResolver();
            //用该uri查询联系人的姓名和手机号
            cursor = resolver.query(uri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        }
        if (cursor == null) {
            return;
        }
        // If several rows come back, the number from the last row is kept.
        while (cursor.moveToNext()) {
            //获取联系人手机号
            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        //关闭游标
        cursor.close();
        if (number != null) {
            // Dashes become spaces, then all spaces are removed, e.g. "138-0013 8000" becomes
            // "13800138000"; setText then fires the text watcher and its lookup.
            number = number.replaceAll("-", " ");
            number = number.replaceAll(" ", "");
            mPhone.setText(number);
        }
    }

    private void inviteFriendByPhone(String mobile) {
        if (RegexUtils.isMobile(mobile)) {
            //请求数据
            phonePresenter.findFriendByPhone(mobile);
        } else {
            // An 11-character input that the regex rejects gets a toast; shorter partial input
            // passes silently while typing.
            if (mobile.length() == 11) {
                EpetToast.getInstance().show("请输入正确的手机号");
            }
            // Any row shown for an earlier number is removed once the input stops being a valid
            // mobile number.
            if (mInviteFriendByPhoneFindAdapter.getItemCount() > 0) {
                //清空数据
                mInviteFriendByPhoneFindAdapter.getData().clear();
                mInviteFriendByPhoneFindAdapter.notifyDataSetChanged();
            }
        }
    }
}
