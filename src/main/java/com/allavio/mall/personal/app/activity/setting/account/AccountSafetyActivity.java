/*
 * Shows the account security page: a dark header, a title and subtitle filled from the presenter's
 * head data, and actions for changing the password, changing the bound phone and deleting the
 * account. The presenter is one instance held in a field and returned from createPresenter. It
 * reloads the page data on every resume and passes the head back through handledHeadView. The
 * delete action reads the footer target the presenter keeps.
 */
package com.allavio.mall.personal.app.activity.setting.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerBean;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerFooter;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerHead;
import com.allavio.mall.personal.app.mvp.contract.IAccountSafetyContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.AccountSafetyPresenter;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

/**
 * @Description: 安全设置页面
 */
public class AccountSafetyActivity extends BaseMallActivity implements IAccountSafetyContract.View {

    /**
     * Created with the activity, so the same instance is handed to the base class and used
     * directly in onResume and deleteAccount.
     */
    private AccountSafetyPresenter mPresenter = new AccountSafetyPresenter();

    private EpetTextView mTvTitle;
    private EpetTextView mTvSubTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_account_safety_layout;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public IMvpPresenter<IAccountSafetyContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (null != mStatusBarHelper) {
            // Same dark grey as the header background below, so the status bar and header read as
            // one band; the header's white text and white back icon contrast with it.
            mStatusBarHelper.setStatusBarColor(this, Color.parseColor("#333333"));
        }

        if (null != mHeadHelper) {
            mHeadHelper.setTextColor(Color.WHITE);
            mHeadHelper.setBackgroundColor(Color.parseColor("#333333"));
            mHeadHelper.setHeadLeftButton(R.drawable.resource_icon_white_back);
        }

        mTvTitle = findViewById(R.id.personal_account_manager_tv_phone);
        mTvSubTitle = findViewById(R.id.personal_account_manager_tv_phone_tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the page data is requested again when the
        // user comes back from the password, phone or delete screens.
        mPresenter.initManagerPage();
    }

    @Override
    public void handledHeadView(AccountManagerHead head) {
        // A null head leaves the current title and subtitle unchanged.
        if (null != head) {
            mTvTitle.setText(head.getTitle());
            mTvSubTitle.setText(head.getSub_title());
        }
    }

    @Override
    public void handledMiddles(List<AccountManagerBean> list) {
    }

    @Override
    public void handledFooterView(AccountManagerFooter footer) {
    }

    /**
     * 修改密码
     */
    public void modifyPassword(View view) {
        EpetRouter.goModifyLoginPassword(getContext(), null);
    }

    public void modifyPhone(View view) {
        EpetRouter.goBindPhone(getContext());
    }

    public void deleteAccount(View view) {
        EpetTargetBean target = mPresenter.getManagerFooter().getTarget();
        // Navigation happens only when the footer supplies a target that is not empty; otherwise
        // the tap does nothing.
        if (null != target && !target.isEmpty())
            target.go(getContext());
    }
}
