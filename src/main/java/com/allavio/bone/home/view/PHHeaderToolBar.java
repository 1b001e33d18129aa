/*
 * Builds the profile page's top toolbar: it inflates its layout, keeps the child views, and fills
 * them from a PersonMainTopModel passed to bindBean. As the page scrolls, changeToolBarStatus
 * turns the scroll distance into a 0–1 fraction that sets the background alpha, the button tints,
 * the menu icon and whether the avatar and nickname show. initToolBar must run before bindBean,
 * because it writes the tag on the setting badge that bindBean reads. Click handlers use the bound
 * model; setting, follow, more and toolbar clicks are handed out through the setter methods.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.PersonalHomeFragmentParam;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.allavio.widget.interfase.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PHHeaderToolBar extends StatusBarFrameLayout {
    private EpetImageView mBackBtn;
    private EpetImageView mSettingBtn;
    private EpetImageView mMoreMenuBtn;
    private EpetImageView mUserAvatar;
    private EpetImageView mChatView;
    private HomeHeadFollowView followView;
    private EpetTextView mNickName;
    /**
     * Scroll distance at which the bar becomes fully opaque; init replaces the 100 with 100 dp in
     * pixels.
     */
    private int mCompletelyOpaqueHeight = 100;
    /**
     * RGB parts of the bar background; changeToolBarStatus adds only the alpha to them.
     */
    private final int[] mTopBarBackGround = ColorUtils.hex2Rgb("#ffffff");
    private Drawable mMenuWhiteDrawable;
    private Drawable mMenuBlackDrawable;
    private View doubleClickView;
    private EpetImageView mUrgeView;
    private PersonMainTopModel personMainTopModel;
    /**
     * Its tag ("visi" or "gone") is set in initToolBar and decides in bindBean whether the badge
     * may show.
     */
    private View settingBadge;

    public PHHeaderToolBar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PHHeaderToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PHHeaderToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_header_toolbar_layout_,this,true);
        mMenuWhiteDrawable = ContextCompat.getDrawable(context, R.drawable.home_top_add_menu_white_icon);
        mMenuBlackDrawable = ContextCompat.getDrawable(context, R.drawable.home_top_add_menu_black_icon);
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context,100);
        doubleClickView = findViewById(R.id.personal_main_header_toolbar_bg);
        mUserAvatar = findViewById(R.id.personal_main_header_toolbar_user_avatar);
        mNickName = findViewById(R.id.personal_main_header_toolbar_nickname);
        mBackBtn = findViewById(R.id.personal_main_header_toolbar_back);
        mSettingBtn = findViewById(R.id.personal_main_header_toolbar_setting);
        mMoreMenuBtn = findViewById(R.id.personal_main_header_toolbar_more);
        followView = findViewById(R.id.personal_main_header_toolbar_follow);
        mChatView = findViewById(R.id.personal_main_header_toolbar_chatView);
        mUrgeView = findViewById(R.id.personal_main_header_toolbar_urge);
        settingBadge = findViewById(R.id.personal_main_header_toolbar_setting_badge);

        // Crops the avatar to fill its view and rounds its corners by 5 dp.
        mUserAvatar.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context,5)));
        mUserAvatar.setOnClickListener(this::userAvatarClickEvent);
        mNickName.setOnClickListener(this::nickNameClickEvent);

        mChatView.setOnClickListener(this::chatClickEvent);
//        促更
        mUrgeView.setOnClickListener(this::onClickUrge);

    }

    public void initToolBar(PersonalHomeFragmentParam param){
        if(param!=null){
            // With a back button, the setting button and badge are hidden. Without one, only the
            // user's own page shows the setting button, and the badge is left for bindBean to
            // decide.
            if(param.isHasBack()) {
                mBackBtn.setVisibility(VISIBLE);
                mSettingBtn.setVisibility(GONE);
                settingBadge.setVisibility(GONE);
                settingBadge.setTag("gone");
            }else{
                mBackBtn.setVisibility(GONE);
                mSettingBtn.setVisibility(param.isSelf() ? VISIBLE : GONE);
                settingBadge.setTag("visi");
            }
        }
    }

    /**
     * Keeps the model for the click handlers, then fills the avatar, name, follow state and urge
     * button from it.
     */
    public void bindBean(PersonMainTopModel personMainTopModel){
        this.personMainTopModel = personMainTopModel;
        mUserAvatar.setImageBean(personMainTopModel.userBean.getAvatar());
        mNickName.setText(personMainTopModel.userBean.getNickName());
        notifyFollowed(personMainTopModel.userBean);
        showUrgeTip(personMainTopModel.urgeMore);
        // The badge shows only when initToolBar allowed it and the model reports at least one
        // more-tip, e.g. getMoreTip() of 0 keeps it hidden.
        if("visi".equals(settingBadge.getTag().toString())){
            settingBadge.setVisibility(personMainTopModel.getMoreTip() >= 1 ? VISIBLE : GONE);
        }else {
            settingBadge.setVisibility(GONE);
        }

    }

    /**
     * 是否显示促更状态
     */
    public void showUrgeTip(int urgeState){
        switch (urgeState){
            case 1://未促更
                mUrgeView.setVisibility(View.VISIBLE);
                mUrgeView.setSelected(true);
                break;
            case 2://已促更
                mUrgeView.setVisibility(View.VISIBLE);
                mUrgeView.setSelected(false);
                break;
            default:
                mUrgeView.setVisibility(View.GONE);
                break;
        }
    }

    public void notifyFollowed(PHTemplateUserBean bean){
        // On the user's own page there is no chat or follow; otherwise the follow view shows the
        // followed state.
        if(bean.isSelf()) {
            mChatView.setVisibility(GONE);
            followView.setVisibility(GONE);
        }else{
            mChatView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.VISIBLE);
            followView.setStatus(bean.getFollowed());
        }
    }

    private void userAvatarClickEvent(View view){
        if(personMainTopModel != null){
            // The owner goes to the profile editor. Anyone else opens a one-image browser on the
            // avatar, starting at index 0.
            if(personMainTopModel.isSelf()){
                EpetRouter.goUserInfo(view.getContext(),personMainTopModel.userBean.getUid());
            }else{
                List<ImageBean> imageBeanList = new ArrayList<>();
                imageBeanList.add(personMainTopModel.userBean.getAvatar());
                EpetRouter.goImageBrowser(view.getContext(),imageBeanList,0);
            }
        }
    }

    private void nickNameClickEvent(View view){
        if(personMainTopModel != null){
            // Only the owner can act on the nickname; for other users the click does nothing.
            if(personMainTopModel.isSelf()){
                EpetRouter.goUserInfo(view.getContext(),personMainTopModel.userBean.getUid());
            }
        }
    }

    public void setOnClickSettingListener(OnClickListener listener){
        mSettingBtn.setOnClickListener(listener);
    }

    public void setOnLongClickSettingListener(OnLongClickListener listener){
        mSettingBtn.setOnLongClickListener(listener);
    }

    public void setOnClickFollowListener(OnClickListener listener){
        followView.setOnClickListener(listener);
    }

    public void setOnClickMoreListener(OnClickListener listener){
        mMoreMenuBtn.setOnClickListener(listener);
    }

    /**
     * The listener is attached to the background view, which changeToolBarStatus shows only when
     * the bar is fully opaque, so toolbar clicks work only then.
     */
    public void setOnToolBarClickListener(OnDoubleClickListener.OnViewTouchListener listener){
        doubleClickView.setOnClickListener(new OnDoubleClickListener(listener, 0));
    }
    /**
     * 聊天点击
     * @param v
     */
    public void chatClickEvent(final View v) {
        // A chat link needs a bound user with a chat target; with either missing, the click does
        // nothing.
        if(personMainTopModel == null || personMainTopModel.userBean == null){
            return;
        }
        EpetTargetBean targetBean = personMainTopModel.userBean.getChatTarget();
        if(targetBean==null){
            return;
        }
        targetBean.go(v.getContext());
    }

    /**
     * 促更点击事件
     *
     * @param view View
     */

    public void onClickUrge(View view) {
        if(personMainTopModel==null){
            return;
        }
        // The urged state (2) is shown at once, before the request is posted, so the button
        // switches without waiting for the server.
        personMainTopModel.urgeMore = 2;
        this.showUrgeTip(personMainTopModel.urgeMore);
        //请求接口
        new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String controller, ReponseResultBean resultBean) {
                return false;
            }
        }).setRequestTag("circleV3/user.html?do=urge").setParameters(new TreeMap<String, Object>(){
            {
                // The server receives the uid of the user being urged.
                put("be_urged_uid", personMainTopModel.userBean.getUid());
            }
        }).setUrl("circleV3/user.html?do=urge").builder().httpPost();
    }


    /**
     * Maps scroll distance to a 0–1 fraction, capped at 1. E.g. with a threshold of 300 px, 150 px
     * gives 0.5, so the background alpha is (int)(255 * 0.5) = 127.
     */
    public void changeToolBarStatus(float scrolledY) {
        final float percent;
        if (scrolledY >= mCompletelyOpaqueHeight) {
            percent = 1.0f;
        } else {
            percent = CalculationUtils.divide(scrolledY, mCompletelyOpaqueHeight, 2);
        }
        super.setBackgroundColor(ColorUtils.rgbToColorIntByAlpah((int) (255 * percent), mTopBarBackGround));
        changeOptionBtnColor(percent);
        // The background view, and with it the toolbar click listener, is visible only at full
        // opacity.
        if(percent>=1.f){
            doubleClickView.setVisibility(VISIBLE);
        } else {
            doubleClickView.setVisibility(GONE);
        }
    }

    public void changeOptionBtnColor( float percent){
        changeButtonColor(mBackBtn, percent);
        changeButtonColor(mSettingBtn, percent);
        // Passes the inverted fraction: the menu icon turns black at full opacity and white when
        // fully transparent.
        changeMenuState(1 - percent);
        // Avatar and nickname stay invisible until 80% opacity, then fade in with the same
        // fraction, e.g. 0.9 gives alpha 0.9.
        if (percent < 0.8f) {
            mUserAvatar.setVisibility(INVISIBLE);
            mNickName.setVisibility(INVISIBLE);
        } else {
            mUserAvatar.setVisibility(VISIBLE);
            mNickName.setVisibility(VISIBLE);
            mUserAvatar.setAlpha(percent);
            mNickName.setAlpha(percent);
        }
    }

    /**
     * 修改不同状态下的按钮颜色
     *
     * @param percent 状态
     */
    private void changeButtonColor(ImageView imageView, float percent) {
        if (imageView == null){
            return;
        }
        // The drawable is wrapped and set back on the view so the tint list takes effect. A view
        // with no drawable is left as it is.
        if(imageView.getDrawable()!=null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable());
            DrawableCompat.setTintList(wrappedDrawable, getColorStateList(percent));
            imageView.setImageDrawable(wrappedDrawable);
        }
    }

    private ColorStateList getColorStateList(float percent) {
        // Fractions below 0.5 are passed as 0, so the tint
        // holds its first color for the first half of the fade and jumps at 0.5.
        return ColorStateList.valueOf(ColorUtils.caculateColor(Color.WHITE, Color.parseColor("#333333"), percent < 0.5 ? 0 : percent));
    }

    /**
     * 修改菜单按钮图标
     *
     * @param percent 状态
     */
    private void changeMenuState(float percent) {
        // Only the exact ends 0 and 1 change the icon; any fraction in between keeps the last icon
        // set.
        if (percent == 0) {
            mMoreMenuBtn.setImageDrawable(mMenuBlackDrawable);
        } else if (percent == 1) {
            mMoreMenuBtn.setImageDrawable(mMenuWhiteDrawable);
        }
    }

    public void onDestroy(){
        // Gives the back button the tint it has at full opacity.
        changeButtonColor(mBackBtn,1.0f);
    }
}
