/*
 * Top bar of a personal home page, holding the avatar, nickname, back, more and settings buttons,
 * follow and chat controls, an urge button and a settings badge. init inflates the layout and
 * wires the internal click handlers. showPageTopButton chooses which buttons appear and tags the
 * settings badge "gone" or "visi", and bindBean later reads that tag to decide the badge. bindBean
 * also stores the model that the click handlers read. changeOptionBtnColor is driven by a progress
 * value, moving button tint from white toward dark grey and revealing the avatar and nickname near
 * the end.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalHomeFragmentParam;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.mvp.PersonMainTopModel;
import com.allavio.mall.personal.personal.widget.PersonalHomeMoreDialog;
import com.allavio.mall.personal.widget.HomeHeadFollowView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.allavio.widget.interfase.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/***
 * 的顶部View，布局设置是灵活的。
 */
public class PersonalMainHeaderToolBar extends FrameLayout {
    private EpetImageView mUserAvatar;
    private EpetImageView mBackBtn;
    private EpetImageView mMoreMenuBtn;
    private EpetImageView mSettingBtn;
    private EpetTextView mNickName;
    private HomeHeadFollowView followView;
    private EpetImageView mChatView;
    private EpetImageView mUrgeView;
    /**
     * Its tag, "visi" or "gone", set by showPageTopButton, records whether the badge may show at
     * all.
     */
    private View settingBadge;
    /**
     * Set by bindBean and read by the click handlers. It is null until the first bind, and the
     * avatar, nickname, urge and more-menu handlers return early while it is null.
     */
    private PersonMainTopModel personMainTopModel;
    // 更多菜单监听
    private PersonalHomeMoreDialog.OnPersonHomeMoreMenuListener onPersonHomeMoreMenuListener;

    /**
     * 按钮颜色变化
     */
    private final static String BUTTON_CHANGE_COLOR = "#333333";
    /**
     * Starting tint of the buttons; BUTTON_CHANGE_COLOR is the colour they move toward.
     */
    private final static String BUTTON_NOR_COLOR = "#ffffff";

    public PersonalMainHeaderToolBar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PersonalMainHeaderToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainHeaderToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.personal_view_main_header_toolbar_layout_, this, true);
        mUserAvatar = findViewById(R.id.personal_main_header_toolbar_user_avatar);
        mNickName = findViewById(R.id.personal_main_header_toolbar_nickname);
        mBackBtn = findViewById(R.id.personal_main_header_toolbar_back);
        mSettingBtn = findViewById(R.id.personal_main_header_toolbar_setting);
        mMoreMenuBtn = findViewById(R.id.personal_main_header_toolbar_more);
        followView = findViewById(R.id.personal_main_header_toolbar_follow);
        mChatView = findViewById(R.id.personal_main_header_toolbar_chatView);
        mUrgeView = findViewById(R.id.personal_main_header_toolbar_urge);
        settingBadge=findViewById(R.id.personal_main_header_toolbar_setting_badge);
        // The avatar is centre-cropped and then rounded, with 5dp converted to pixels for the
        // round transformation.
        mUserAvatar.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 5)));
        // Clicks are routed through method references to the handlers further down; settings and
        // follow clicks are wired by outside callers instead.
        mUserAvatar.setOnClickListener(this::userAvatarClickEvent);
        mNickName.setOnClickListener(this::nickNameClickEvent);
        mChatView.setOnClickListener(this::chatClickEvent);
        mUrgeView.setOnClickListener(this::onClickUrge);
        mMoreMenuBtn.setOnClickListener(this::onClickMoreMenu);
    }

    // 页面数据绑定
    public void bindBean(@NonNull PersonMainTopModel personMainTopModel) {
        this.personMainTopModel = personMainTopModel;
        // 头像
        mUserAvatar.setImageBean(personMainTopModel.userBean.getAvatar());
        // 昵称
        mNickName.setText(personMainTopModel.userBean.getNickName());
        // 关注状态
        notifyFollowed(personMainTopModel.userBean);
        // 催更功能
        showUrgeTip(personMainTopModel.urgeMore);
        // The badge can appear only when showPageTopButton tagged it "visi", and then only if
        // getMoreTip is at least 1. For example, a "gone" tag hides it even when moreTip is 3.
        boolean isSetting=settingBadge.getTag().toString().equals("visi");
        if(isSetting){
            settingBadge.setVisibility(personMainTopModel.getMoreTip()>=1?VISIBLE:GONE);
        }else {
            settingBadge.setVisibility(GONE);
        }
    }

    /**
     * 显示催更功能
     *
     * @param status 状态值
     */
    public void showUrgeTip(int status) {
        // Status 1 shows the button selected, 2 shows it unselected, and any other value hides it.
        // onClickUrge switches it to 2 after a tap.
        switch (status) {
            case 1:
                mUrgeView.setVisibility(VISIBLE);
                mUrgeView.setSelected(true);
                break;
            case 2:
                mUrgeView.setVisibility(VISIBLE);
                mUrgeView.setSelected(false);
                break;
            default:
                mUrgeView.setVisibility(GONE);
                break;
        }
    }

    public void notifyFollowed(PersonMainHeadUserBean userBean) {
        // On one's own page chat and follow are hidden. Otherwise both are shown and the follow
        // view reflects the followed state.
        if (userBean.isSelf()) {
            mChatView.setVisibility(GONE);
            followView.setVisibility(GONE);
        } else {
            mChatView.setVisibility(VISIBLE);
            followView.setVisibility(VISIBLE);
            followView.setStatus(userBean.getFollowed());
        }
    }

    /**
     * 尝试 预览头像
     *
     * @param view userAvatar
     */
    private void userAvatarClickEvent(View view) {
        if (personMainTopModel == null) return;
        String uid = personMainTopModel.userBean.getUid();
        // The user's own page, or a missing uid, opens user info. Another user's avatar can only
        // be previewed.
        if (personMainTopModel.isSelf() || TextUtils.isEmpty(uid)) {
            // 进入个人资料页面
            EpetRouter.goUserInfo(view.getContext(), uid);
        } else {
            // 只允许预览图片
            if (!TextUtils.isEmpty(uid)) {
                // A one-item list holding the avatar, opened at index 0 in the image browser.
                List<ImageBean> urls = new ArrayList<>();
                urls.add(personMainTopModel.userBean.getAvatar());
                EpetRouter.goImageBrowser(view.getContext(), urls, 0);
            }
        }
    }

    /**
     * 点击个人资料页面
     *
     * @param view nickName
     */
    private void nickNameClickEvent(View view) {
        if (personMainTopModel == null) return;
        String uid = personMainTopModel.userBean.getUid();
        // On another user's page with a known uid, tapping the nickname does nothing.
        if (personMainTopModel.isSelf() || TextUtils.isEmpty(uid)) {
            // 进入个人资料页面
            EpetRouter.goUserInfo(view.getContext(), uid);
        }
    }

    /**
     * 显示页面的一些按钮
     *
     * @param param 页面参数
     */
    public void showPageTopButton(PersonalHomeFragmentParam param) {
        // A null param leaves every button's visibility unchanged.
        if (param != null) {
            mBackBtn.setVisibility(param.isHasBack() ? View.VISIBLE : View.GONE);
            // The more button is hidden on the personal center and shown everywhere else.
            mMoreMenuBtn.setVisibility(param.isPersonalCenter() ? View.GONE :  View.VISIBLE);
            // With a back button, settings is always hidden and the badge is tagged "gone".
            // Without one, settings shows only on the personal center, but the tag is "visi" in
            // both cases.
            if(param.isHasBack()){
                mSettingBtn.setVisibility(View.GONE);
                settingBadge.setTag("gone");
            }else {
                mSettingBtn.setVisibility(param.isPersonalCenter() ? View.VISIBLE : View.GONE);
                settingBadge.setTag("visi");
            }
        }
    }

    public void setOnClickSettingListener(OnClickListener listener){
        mSettingBtn.setOnClickListener(listener);
    }

    public void setOnLongClickSettingListener(View.OnLongClickListener listener){
        mSettingBtn.setOnLongClickListener(listener);
    }

    public void setOnClickFollowListener(View.OnClickListener listener){
        followView.setOnClickListener(listener);
    }

    public void setOnPersonHomeMoreMenuListener(PersonalHomeMoreDialog.OnPersonHomeMoreMenuListener onPersonHomeMoreMenuListener) {
        this.onPersonHomeMoreMenuListener = onPersonHomeMoreMenuListener;
    }

    /**
     * 双击监听器
     *
     * @param listener
     */
    public void setOnToolBarClickListener(OnDoubleClickListener.OnViewTouchListener listener) {
        // The listener is wrapped in OnDoubleClickListener and attached to the background view, so
        // each call replaces the previous one.
        findViewById(R.id.personal_main_header_toolbar_bg).setOnClickListener(new OnDoubleClickListener(listener, 0));
    }

    // 跳转到聊天
    public void chatClickEvent(View view) {
        // Opens the user's chat target when one is set; nothing happens if it is null.
        EpetTargetBean targetBean = this.personMainTopModel.userBean.getChatTarget();
        if (targetBean != null) {
            targetBean.go(view.getContext());
        }
    }

    // 催更
    public void onClickUrge(View view) {
        if (personMainTopModel != null) {
            // The button is switched to state 2, visible and unselected, before the request is
            // sent, so the screen does not wait for the server.
            this.personMainTopModel.urgeMore = 2;
            showUrgeTip(this.personMainTopModel.urgeMore);
            // Posts the urged user's uid to the urge endpoint. The success callback only returns
            // false and does nothing else.
            new HttpRequest.Builder(null)
                    .setHttpCallBack(new HttpRequestCallBack() {
                        @Override
                        public boolean onSuccess(String info, ReponseResultBean model) {
                            return false;
                        }
                    }).setRequestTag("circleV3/user.html?do=urge")
                    .setParameters(new TreeMap<String, Object>() {
                        {
                            // The map is filled in an instance initializer that reads the uid from
                            // the stored model when the map is built.
                            put("be_urged_uid", personMainTopModel.userBean.getUid());
                        }
                    }).setUrl("circleV3/user.html?do=urge")
                    .builder()
                    .httpPost();
        }
    }

    // 个人主页更多弹窗
    public void onClickMoreMenu(View view) {
        // The menu opens only after a bind that supplied lookDataBean. The listener passed to the
        // dialog stays null if setOnPersonHomeMoreMenuListener was never called.
        if (personMainTopModel != null && personMainTopModel.lookDataBean != null) {
            PersonalHomeMoreDialog moreMenu = new PersonalHomeMoreDialog(getContext());
            moreMenu.setCanViewTa(personMainTopModel.lookDataBean.isCanViewTa());
            moreMenu.setCanViewMe(personMainTopModel.lookDataBean.isCanViewMe());
            moreMenu.setOnPersonHomeMoreMenuListener(onPersonHomeMoreMenuListener);
            moreMenu.showPopupWindow(view);
        }
    }

    /**
     * 改变按钮的显示颜色，由白色到黑色
     *
     * @param percent 进度变化，默认是 [0,1]之间
     */
    public void changeOptionBtnColor(float percent) {
        changeButtonColor(mBackBtn, percent);
        changeButtonColor(mMoreMenuBtn, percent);
        changeButtonColor(mSettingBtn, percent);
        // Alpha is all or nothing: fully opaque from 0.9 upward and fully transparent below, with
        // no fade in between.
        if(percent>=0.9){
            mUserAvatar.setAlpha(1);
            mNickName.setAlpha(1);
        }else {
            mUserAvatar.setAlpha(0);
            mNickName.setAlpha(0);
        }
        // At 0 or below they are also GONE. At 0.5 they stay VISIBLE but with alpha 0.
        mUserAvatar.setVisibility(percent<=0?View.GONE:View.VISIBLE);
        mNickName.setVisibility(percent<=0?View.GONE:View.VISIBLE);
    }

    private void changeButtonColor(ImageView imageView, float percent) {
        // Buttons without a drawable are skipped. Otherwise the drawable is wrapped, tinted and
        // set back on the view.
        if (imageView.getDrawable() != null) {
            // 将它变成画笔, 画笔还是原来的画笔，所以它是当前的颜色
            Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable());
            // 然后创建带状态的 ColorStateList
            ColorStateList colorStateList = getColorStateList(percent);
            // 再把ColorStateList 设置到画笔上
            DrawableCompat.setTintList(wrappedDrawable, colorStateList);
            // 最后 由 ImageView 设置一遍
            imageView.setImageDrawable(wrappedDrawable);

        }
    }

    private ColorStateList getColorStateList(float percent) {
        int startColor = Color.parseColor(BUTTON_NOR_COLOR);
        int endColor = Color.parseColor(BUTTON_CHANGE_COLOR);
        // Below 0.5 the mix is forced to 0, so the tint stays white. From 0.5 upward percent is
        // passed as-is, e.g. 0.3 gives 0 (white) while 0.7 gives 0.7, so the colour jumps at 0.5.
        float color_mix_percent = percent >= 0.5 ? percent : 0f;
        int color = ColorUtils.caculateColor(startColor, endColor, color_mix_percent);
        // valueOf builds a list with one colour for every state, so pressed or selected buttons
        // get the same tint.
        return ColorStateList.valueOf(color);
    }

}
