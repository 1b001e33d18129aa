/*
 * Shows the header for an official user: a tag list, avatar, nickname and a mixed text line built
 * from tags and uid. init inflates the layout and sets up the avatar's image transformations once.
 * bindBean can be called repeatedly and refreshes the views from a PersonMainTopModel.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.tip.HomeTipLayout;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

/**
 * package com.allavio.bone.home.view.head
 * describ:官方用户相关数据
 */
public class HomeHeaderOfficialView extends FrameLayout{
    private HomeTipLayout headTagsView;
    private HomeInfoMixView mixTextView;
    private EpetTextView userNameView;
    private EpetImageView userAvatarView;

    public HomeHeaderOfficialView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderOfficialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderOfficialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clears only the tag list's children; the other views are left as they are.
     */
    public void onDestroy() {
        if (headTagsView != null){
            headTagsView.removeAllViews();
        }
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_main_header_view_official, this, true);
        // Children may draw outside this view's bounds.
        super.setClipChildren(false);

        headTagsView = findViewById(R.id.home_main_head_off_tip_list);
        userNameView = findViewById(R.id.home_main_head_off_user_name);
        mixTextView = findViewById(R.id.home_main_head_off_user_message);
        // This avatar view then gets a center crop plus a rounded white-bordered transformation,
        // with 8dp and 2dp converted to pixels via ScreenUtils.dip2px.
        userAvatarView = findViewById(R.id.home_main_head_off_user_avatar);

        //添加图片样式
        userAvatarView.configTransformations(new CenterCrop(),
                new RadiusBorderTransformation(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 2), Color.WHITE));
    }

    public void bindBean(PersonMainTopModel personMainModel){
        // The tags are bound even when userBean is null.
        headTagsView.bindHeadTipData(personMainModel.getHomeTipModel());

        PHTemplateUserBean userBean = personMainModel.userBean;
        // With a null userBean the avatar, name and mixed text keep whatever the previous bind
        // set.
        if (userBean != null){
            userAvatarView.setImageBean(userBean.getAvatar());
            userNameView.setText(userBean.getNickName());

            // The mixed line is built from the user's tags and uid together.
            mixTextView.setText(userBean.getTags(), userBean.getUid());
        }

    }

}
