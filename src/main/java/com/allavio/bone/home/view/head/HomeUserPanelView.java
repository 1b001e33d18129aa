/*
 * Renders the user panel: a blurred-style background avatar and a front avatar, the nickname and
 * edit icon, the tag text, a member-type icon list, a general icon list and a camp block. init
 * inflates the layout and wires the adapters once. bindData refreshes everything from
 * PersonMainTopModel and ends with bindCampData. Icon and camp clicks first perform their own
 * navigation, then notify the optional OnClickPanelChildListener with the type "icon" or "camp".
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.HomeIconAdapter;
import com.allavio.bone.home.adapter.HomeNameIconAdapter;
import com.allavio.bone.home.bean.HomeIconBean;
import com.allavio.bone.home.bean.UserCampBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.support.HomeIconItemClickSupport;
import com.allavio.bone.home.support.HomeUserPanelClickSupport;
import com.allavio.bone.home.support.MemberTypeItemClickSupport;
import com.allavio.bone.home.view.CampAvatarView;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class HomeUserPanelView extends FrameLayout {
    private EpetImageView userAvatarBgView;
    private EpetImageView userAvatarView;
    private EpetTextView userNameView;
    private EpetImageView userNameEditView;
    private HomeInfoMixView mixTextView;

    private CampAvatarView campIconView;
    private EpetTextView campNameView;
    private EpetTextView campDescView;
    private HomeNameIconAdapter homeNameIconAdapter;//名称icon
    private HomeIconAdapter homeIconAdapter;


    /**
     * Set by bindCampData and read by onClickCamp. If a later bind passes a null camp bean, the
     * previous target is kept.
     */
    private EpetTargetBean mCampTarget;
    private OnClickPanelChildListener onClickPanelChildListener;

    public HomeUserPanelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeUserPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeUserPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Lets children draw outside this view's bounds.
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.home_main_header_user_panel_layout, this, true);
        userAvatarBgView = findViewById(R.id.home_main_head_user_avatar_bg);
        userAvatarView = findViewById(R.id.home_main_head_user_avatar);
        userNameView = findViewById(R.id.home_main_head_user_name);
        userNameEditView = findViewById(R.id.home_main_head_user_name_edit);
        mixTextView = findViewById(R.id.home_main_head_user_mix_message);
        campIconView = findViewById(R.id.home_main_head_camp_icon);
        campNameView = findViewById(R.id.home_main_head_camp_name);
        campDescView = findViewById(R.id.home_main_head_camp_desc);
        RecyclerView userNameIconList = findViewById(R.id.home_main_head_user_name_icon);
        RecyclerView userIconList = findViewById(R.id.home_main_head_user_icon_list);

        // The background avatar uses 16dp rounded corners. The front avatar uses a 10dp radius
        // with a 2dp white border.
        userAvatarBgView.configTransformations(new CenterCrop(),new RoundTransformation(ScreenUtils.dip2px(context, 16)));
        userAvatarView.configTransformations(new CenterCrop(),new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10),ScreenUtils.dip2px(context, 2), Color.WHITE));

        userNameIconList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        userIconList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        homeNameIconAdapter = new HomeNameIconAdapter(1);
        homeNameIconAdapter.setOnItemClickListener(new MemberTypeItemClickSupport());
        userNameIconList.setAdapter(homeNameIconAdapter);
        homeIconAdapter = new HomeIconAdapter(context);
        // The anonymous listener reads onClickPanelChildListener at click time, so a listener set
        // after init still receives icon clicks, after the default icon handling.
        homeIconAdapter.setOnItemClickListener(new HomeIconItemClickSupport() {

            @Override
            protected void onClickIcon(View view, int position, HomeIconBean bean) {
                super.onClickIcon(view, position, bean);
                if (null != onClickPanelChildListener) {
                    onClickPanelChildListener.onClickPanelChild(view, "icon");
                }
            }
        });
        userIconList.setAdapter(homeIconAdapter);
        findViewById(R.id.home_main_head_camp_click).setOnClickListener(this::onClickCamp);
    }

    public void setOnClickPanelChildListener(OnClickPanelChildListener onClickPanelChildListener) {
        this.onClickPanelChildListener = onClickPanelChildListener;
    }

    /**
     * A null userBean returns at once and leaves the previously bound content on screen.
     */
    public void bindData(PersonMainTopModel bean) {
        PHTemplateUserBean userBean = bean.userBean;
        if (null == userBean) {
            return;
        }
        userAvatarView.setImageBean(userBean.getAvatar());
        userAvatarBgView.setImageBean(userBean.getAvatar());
        userNameView.setText(userBean.getNickName());
        userNameEditView.setVisibility(bean.isSelf() ? View.VISIBLE : View.GONE);
        // The uid is the cache key HomeInfoMixView uses, so the tags for one user are rendered
        // once and reused.
        mixTextView.setText(userBean.getTags(), userBean.getUid());
        // One click support object, built from the current user, is shared by the avatar, the name
        // and the edit icon.
        HomeUserPanelClickSupport clickSupport = new HomeUserPanelClickSupport(userBean);
        userAvatarView.setOnClickListener(clickSupport);
        userNameView.setOnClickListener(clickSupport);
        userNameEditView.setOnClickListener(clickSupport);
        if (null != homeNameIconAdapter) {
            homeNameIconAdapter.replaceData(bean.getMemberTypes());
        }
        if (null != homeIconAdapter) {
            homeIconAdapter.replaceData(userBean.getIconBeans());
        }
        bindCampData(userBean.getUserCampBean());
    }

    /**
     * A null bean returns without clearing the camp views or mCampTarget.
     */
    public void bindCampData(UserCampBean bean) {
        if (null == bean) {
            return;
        }
        campIconView.bindData(bean.getAvatars());
        campNameView.setText(bean.getTitle());
        campDescView.setText(bean.getSubTitle());
        mCampTarget = bean.getTarget();
    }

    /**
     * Callback for panel clicks. Within this class, type is "icon" for icon-list items and "camp"
     * for the camp area.
     */
    public interface OnClickPanelChildListener {
        void onClickPanelChild(View view, String type);
    }

    /**
     * A missing or empty target neither navigates nor notifies the listener.
     */
    private void onClickCamp(View campView) {
        if (null == mCampTarget || mCampTarget.isEmpty()) {
            return;
        }
        ViewClickUtils.goTarget(mCampTarget, getContext());
        if (null != onClickPanelChildListener) {
            onClickPanelChildListener.onClickPanelChild(campView, "camp");
        }

    }
}
