/*
 * Renders one full-page status state chosen by an integer code: nothing, a loading backdrop, or an
 * icon with a message and up to two buttons. setPageStatus is the hub. It checks the code against
 * the two lookup maps in IPageStatusView, records it in mCurrentStatus and toggles the children
 * inflated from the layout. It then fills the icon, text and buttons from the maps and from a
 * per-status switch. Button clicks read mCurrentStatus back, so the callbacks receive the status
 * that was last set. Construction alone sets no visibility, so call build() or setPageStatus
 * before relying on what is shown.
 */
package com.allavio.mall.common.widget.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class CommonPageStatusView extends FrameLayout implements IPageStatusView, View.OnClickListener {

    private EpetImageView mImageView;
    private EpetImageView mBackView;
    private EpetTextView mTextView;
    private EpetTextView mButton1View;
    private EpetTextView mButton2View;
    /**
     * Last code accepted by setPageStatus; starts at PAGE_STATUS_DEFAULT and is what both button
     * callbacks report.
     */
    private int mCurrentStatus = PAGE_STATUS_DEFAULT;
    private OnRefreshListener<CommonPageStatusView> mRefreshListener;
    /**
     * Receives second-button clicks for every status except PAGE_STATUS_NO_INTERNET, which opens
     * system settings instead.
     */
    private OnPageClickButtonListener onRightButtonListener;

    public CommonPageStatusView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CommonPageStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommonPageStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is what lets the findViewById calls below resolve them; this view handles both
        // button clicks and tells them apart by id in onClick.
        LayoutInflater.from(context).inflate(R.layout.common_view_default_layout, this, true);
        mBackView = findViewById(R.id.common_default_view_back);
        mImageView = findViewById(R.id.common_default_view_iv_icon);
        mTextView = findViewById(R.id.common_default_view_tv_message);
        mButton1View = findViewById(R.id.common_default_view_button1);
        mButton2View = findViewById(R.id.common_default_view_button2);
        mButton1View.setOnClickListener(this);
        mButton2View.setOnClickListener(this);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<CommonPageStatusView> listener) {
        this.mRefreshListener = listener;
    }

    @Override
    public void setOnButton2Listener(OnPageClickButtonListener listener) {
        this.onRightButtonListener = listener;
    }

    public void setPageStatus( @IPageStatusMode int statusMode ,String message){
        // Order matters: setPageStatus writes the map's default title, so the custom message must
        // come after it to win. With NO_DATA and "Empty", the text shown is "Empty", not the map
        // entry.
        setPageStatus(statusMode);
        setPageTitle(message);
    }

    public void setPageStatus( @IPageStatusMode int statusMode ,String message ,String fontColor ){
        setPageStatus(statusMode,message);
        // The colour is applied after the status, and setPageStatus never touches text colour, so
        // it stays for later statuses on this view.
        mTextView.setTextColor(fontColor);
    }

    @Override
    public void setPageStatus(int statusMode){
        // A code missing from either map throws here before any state changes, so mCurrentStatus
        // keeps its old value; with the shipped maps that means anything outside 0 to 30.
        if (!PAGE_STATUS_TITLE.containsKey(statusMode) || !PAGE_STATUS_ICON.containsKey(statusMode)) {
            throw new NullPointerException("请设置正确的页面状态码！");
        }
        mCurrentStatus = statusMode;
        // DEFAULT hides this view and every child, so a later status must show them again, which
        // both branches below do.
        if (mCurrentStatus == PAGE_STATUS_DEFAULT) {
            super.setVisibility(GONE);
            mBackView.setVisibility(GONE);
            mImageView.setVisibility(GONE);
            mTextView.setVisibility(GONE);
            mButton1View.setVisibility(GONE);
            mButton2View.setVisibility(GONE);
        } else {
            super.setVisibility(VISIBLE);
            // PRE_DEFAULT shows only the backdrop image; its title and icon entries are looked up
            // for validation but never displayed.
            if (mCurrentStatus == PAGE_STATUS_PRE_DEFAULT) {
                mBackView.setVisibility(VISIBLE);
                mImageView.setVisibility(GONE);
                mTextView.setVisibility(GONE);
                mButton1View.setVisibility(GONE);
                mButton2View.setVisibility(GONE);
            } else {
                mBackView.setVisibility(GONE);
                mImageView.setVisibility(VISIBLE);
                mTextView.setVisibility(VISIBLE);
                // Buttons are hidden first so that only statuses named in the switch get any.
                // NO_USER, for example, keeps the left button hidden and shows only the right one.
                mButton1View.setVisibility(GONE);
                mButton2View.setVisibility(GONE);
                //根据状态设置图片
                setPageIcon(PAGE_STATUS_ICON.get(statusMode));
                //根据状态设置文本
                setPageTitle(PAGE_STATUS_TITLE.get(statusMode));
                //根据状态设置按钮
                switch (mCurrentStatus ){
                    case PAGE_STATUS_NO_LOCATION:{
                        // Location prompt: message size 12 and a right button 190 dp wide; nothing
                        // in this class resets either, so both persist for later statuses on the
                        // same view.
                        setMessageSize(12);
                        setRightButtonWidth(190);
                        setPageRightButton("开启定位");
                        break;
                    }
                    case PAGE_STATUS_NO_INTERNET:{
                        // Left button triggers the refresh listener; right button opens wireless
                        // settings through clickButton2.
                        setPageLeftButton("重新加载");
                        setPageRightButton("检查网络");
                        break;
                    }
                    case PAGE_STATUS_NO_USER:{
                        setPageRightButton("发送短信邀请");
                        break;
                    }
                    default:{
                        // Empty strings hide both buttons and clear their text.
                        setPageLeftButton("");
                        setPageRightButton("");
                    }
                }
            }
        }
    }

    /**
     * 设置页面的初始化状态
     * @param icon 图标资源ID
     */
    public void setStatusPreDefault(@DrawableRes int icon){
        setPageStatus(PAGE_STATUS_PRE_DEFAULT);
        // The icon replaces the backdrop image that the PRE_DEFAULT branch has just made visible.
        setPageStatusBack(icon);
    }

    @Override
    public void setPageStatusBack(@DrawableRes int icon) {
        mBackView.setImageResource(icon);
    }

    @Override
    public void setPageStatusBack(Drawable drawable) {
        mBackView.setImageDrawable(drawable);
    }

    @Override
    public void setPageIcon(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    @Override
    public void setPageIcon(@DrawableRes int icon) {
        mImageView.setImageResource(icon);
    }

    @Override
    public void setPageTitle(String title) {
        mTextView.setText(title);
    }

    public void setPageTitleHtml(String title) {
        mTextView.setHtmlText(title);
    }

    @Override
    public void setPageLeftButton(String text) {
        // Null or empty hides the button and clears its text, and any other value shows it, so
        // callers can switch a button on or off under any status.
        if(TextUtils.isEmpty(text)){
            mButton1View.setVisibility(GONE);
            mButton1View.setText("");
        }else {
            mButton1View.setVisibility(VISIBLE);
            mButton1View.setText(text);
        }
    }

    @Override
    public void setPageRightButton(String text) {
        if(TextUtils.isEmpty(text)){
            mButton2View.setVisibility(GONE);
            mButton2View.setText("");
        }else {
            mButton2View.setVisibility(VISIBLE);
            mButton2View.setText(text);
        }
    }

    @Override
    public void setButtonPadding(int leftPadding, int rightPadding) {
        // Arguments are dp and are converted to pixels. Top and bottom padding are forced to 0,
        // and both buttons get the same values.
        leftPadding = ScreenUtils.dip2px(getContext(),leftPadding);
        rightPadding = ScreenUtils.dip2px(getContext(),rightPadding);
        mButton1View.setPadding(leftPadding,0,rightPadding,0);
        mButton2View.setPadding(leftPadding,0,rightPadding,0);
    }

    @Override
    public CommonPageStatusView build() {
        // Resets to DEFAULT, which hides the view, and returns this for chaining.
        setPageStatus(PAGE_STATUS_DEFAULT);
        return this;
    }

    @Override
    public void onClick(View view) {
        // One listener instance serves both buttons, so the view id picks the action.
        if (view.getId() == R.id.common_default_view_button1) {
            // Left button: passes this view and the current status to the refresh listener, if one
            // is set.
            if(mRefreshListener != null) mRefreshListener.refreshData(this, mCurrentStatus);
        } else if (view.getId() == R.id.common_default_view_button2) {
            clickButton2(view);
        }
    }

    private void clickButton2(View view) {
        // NO_INTERNET is handled here and never reaches onRightButtonListener; for other statuses
        // the listener's boolean result is ignored.
        switch (mCurrentStatus) {
            case PAGE_STATUS_NO_INTERNET:
                get4GInternet();
                break;
            default:
                if(onRightButtonListener != null){
                    onRightButtonListener.onClickButton(view,mCurrentStatus);
                }
                break;
        }
    }

    /**
     * 打开系统的无线网络设置页面
     */
    private void get4GInternet() {
        final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starts the settings screen from this view's context with no options bundle.
        ContextCompat.startActivity(getContext(), intent, null);
    }

    private void setMessageSize(float size){
        mTextView.setTextSize(size);
    }

    private void setRightButtonWidth(int width){
        // The cast requires the button's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The width argument is in dp and is written into the existing params
        // object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mButton2View.getLayoutParams();
        params.width = ScreenUtils.dip2px(getContext(),width);
    }
}
