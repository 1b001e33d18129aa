/*
 * Runs the invite-friends search screen: a box for a phone number or nickname, a paged result
 * list, a contacts picker and an SMS invite button. SearchUserPresenter reads its searchConfig
 * from the launching intent. That config sets the title, the adapter's invite and single-choice
 * modes, the right button, and whether SMS is offered. Typing, the search button and scrolling all
 * start presenter requests. The presenter answers through handledResult or handledComplete, which
 * update the list and finish the current load. In invite mode the right button returns the chosen
 * friends to the caller.
 */
package com.allavio.bone.follow.invite;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.allavio.base.library.library.permission.ReadContactsHelper;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.adapter.SearchUserAdapter;
import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.bone.follow.invite.mvp.prsenter.SearchUserPresenter;
import com.allavio.bone.follow.invite.mvp.view.ISearchUserView;
import com.allavio.bone.follow.invite.support.SearchEditInputSupport;
import com.allavio.bone.follow.invite.support.SearchResultItemChildClickSupport;
import com.allavio.bone.follow.invite.support.SearchResultItemClickSupport;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.util.util.RegexUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 邀请好友页面
 */
public class ISearchUserActivity extends BaseMallActivity implements ISearchUserView, EasyPermissions.PermissionCallbacks {
    /**
     * Request code used when asking for READ_CONTACTS.
     */
    private static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 0x300;

    // 搜索无结果时的状态布局
    private View mPageStatusView;
    private EpetTextView mButtonSmsView;
    private EpetEditText mEditPhone;
    private EpetTextView mSearchButton;
    private RecyclerView recyclerView;
    private SearchUserAdapter invitePhoneAdapter;

    private final SearchUserPresenter phonePresenter = new SearchUserPresenter();
    private LoadMoreEvent loadMoreEvent;

    private SearchEditInputSupport editInputSupport;
    private ReadContactsHelper mReadContactsHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.follow_search_user_activity_layout;
    }


    @Override
    protected void onBeforeCreate(Bundle activity) {
        super.onBeforeCreate(activity);
        SensorsUtils.sharedInstance().setPageTitle(this, "手机号邀请");
        // searchConfig is filled from the intent here and again in initViews. The adapter and
        // initEvent read it right after.
        phonePresenter.initParams(getIntent());
    }

    @Override
    public IMvpPresenter<ISearchUserView> createPresenter() {
        return phonePresenter;
    }

    @Override
    public boolean isManagerActivity() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        phonePresenter.initParams(getIntent());
        mPageStatusView = findViewById(R.id.follow_invite_templateStatus);
        mButtonSmsView = findViewById(R.id.follow_invite_by_sms);
        mEditPhone = findViewById(R.id.follow_invite_edit_text_view);
        mSearchButton = findViewById(R.id.follow_invite_search_button);

        // The adapter's selection modes are taken from searchConfig when it is built.
        invitePhoneAdapter = new SearchUserAdapter(phonePresenter.searchConfig.isInviteMode(), phonePresenter.searchConfig.isSingleChooseMode);

        recyclerView = findViewById(R.id.follow_invite_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(invitePhoneAdapter);
        initEvent();
    }

    private void initEvent() {
        super.setTitle(phonePresenter.searchConfig.pageTitle);
        // Clearing the keyword reloads the friend list, and a submitted keyword starts a new
        // search. Both pass true, while the paging callback below passes false.
        editInputSupport = new SearchEditInputSupport(mEditPhone, mSearchButton) {
            @Override
            protected void reClearKeyWord() {
                super.reClearKeyWord();
                phonePresenter.httpRequestFriend(true);
            }

            @Override
            protected void searchContent(String searchText) {
                super.searchContent(searchText);
                phonePresenter.httpSearchByKeyWord(searchText, true);
            }
        };
        mEditPhone.addTextChangedListener(editInputSupport);//设置字符改变的相应事件
        // The watcher is attached before this preset text is set, so search content from the
        // intent goes through it just as typed text does.
        mEditPhone.setText(phonePresenter.searchConfig.searchContent);

        // Paging continues whichever list is showing: the keyword search if the box holds a
        // keyword, otherwise the friend list. handledResult and handledComplete call
        // loadDataComplete when the presenter answers.
        loadMoreEvent = new LoadMoreEvent(() -> {
            if (editInputSupport.isHasKeyWord()) {
                phonePresenter.httpSearchByKeyWord(editInputSupport.getKeyWord(), false);
            } else {
                phonePresenter.httpRequestFriend(false);
            }
        });
        recyclerView.addOnScrollListener(loadMoreEvent);
        invitePhoneAdapter.setOnItemChildClickListener(new SearchResultItemChildClickSupport(phonePresenter.searchConfig));
        invitePhoneAdapter.setOnItemClickListener(new SearchResultItemClickSupport(phonePresenter.searchConfig));

        if (phonePresenter.searchConfig.isInviteMode()) {
            // The right button exists only in invite mode. Its label falls back to "完成" when
            // rightButtonName is empty.
            super.addOnRightButtonListener(TextUtils.isEmpty(phonePresenter.searchConfig.rightButtonName) ? "完成" : phonePresenter.searchConfig.rightButtonName);
        }

        // An empty box shows a toast instead of searching.
        mSearchButton.setOnClickListener(view -> {
            final Editable content = mEditPhone.getText();
            if (null != content && !TextUtils.isEmpty(content)) {
                phonePresenter.httpSearchByKeyWord(content.toString(), true);
            } else {
                EpetToast.getInstance().show("请输入手机号或用户昵称~");
            }
        });


        mReadContactsHelper = new ReadContactsHelper();
        // Only the first returned contact's phone is used, and only when the count is above zero.
        // Writing it into the box also goes through the text watcher.
        mReadContactsHelper.setOnContactQueryListener((phones, data) -> {
            if (phones > 0) {
                mEditPhone.setText(data.get(0).phone);
            }
        });
        findViewById(R.id.follow_invite_mail_list_icon).setOnClickListener(view -> {
            // applyMailPermission returns false and starts the permission request while
            // READ_CONTACTS is missing. In that case the picker opens later from
            // onPermissionsComplete, once every permission is granted.
            if (applyMailPermission()) {
                if (null != mReadContactsHelper) {
                    mReadContactsHelper.open(this);
                }
            }
        });
        mButtonSmsView.setOnClickListener(view -> {
            Editable content = mEditPhone.getText();
            // An SMS invite is sent only when the box holds a valid mobile number; otherwise the
            // tap does nothing.
            if (RegexUtils.isMobile(content)) {
                phonePresenter.httpSendMSMInvite(content.toString());
            }
        });
    }

    @Override
    public void onRightPressed(View v) {
        super.onRightPressed(v);
        // The chosen friends travel as a JSON string in SystemConfig's temp params under
        // "invite_friend_result". The result intent carries only "1" under that same key, so the
        // caller must read the temp param. An empty selection shows a toast and keeps the page
        // open.
        final JSONArray choose = invitePhoneAdapter.getChoose();
        if (null != choose && !choose.isEmpty()) {
            SystemConfig.putTempParam("invite_friend_result", choose.toJSONString());
            final Intent intent = new Intent();
            intent.putExtra("invite_friend_result", "1");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            EpetToast.getInstance().show("您还未选择任何好友噢~");
        }
    }

    @Override
    public void handledComplete() {
        loadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledResult(PaginationBean pagination, List<ISearchItemData> dataResult) {
        loadMoreEvent.loadDataComplete();
        loadMoreEvent.setHasMoreData(pagination.hasNext());
        if (pagination.isFirstPage()) {
            invitePhoneAdapter.replaceData(dataResult);
        } else {
            invitePhoneAdapter.addData(dataResult);
        }
        if (dataResult.isEmpty() && pagination.isFirstPage()) {
            recyclerView.setVisibility(View.GONE);
            mPageStatusView.setVisibility(View.VISIBLE);
            if (phonePresenter.searchConfig.showSmsButton) {
                mButtonSmsView.setVisibility(RegexUtils.isMobile(mEditPhone.getText()) ? View.VISIBLE : View.GONE);
            } else {
                mButtonSmsView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mPageStatusView.setVisibility(View.GONE);
            mButtonSmsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handledSendMSMComplete(boolean result) {
    }

    /**
     * 申请使用读取联系人的使用权限
     */
    private boolean applyMailPermission() {
        if (!hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            applyPermission("请允许句苗岛访问你的通讯录~", READ_CONTACTS_PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);
            return false;
        }
        return true;
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> needRequestPermissionList, List<String> deniedPermissionList) {
        // For any finished permission request, opens the contacts picker once every permission is
        // granted.
        if (isAllGranted) {
            if (null != mReadContactsHelper) {
                mReadContactsHelper.open(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the contacts helper, so it can handle the picker's
        // reply and fire the listener set in initEvent.
        if (null != mReadContactsHelper) {
            mReadContactsHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
