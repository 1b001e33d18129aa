/*
 * Renders one user entry in the home header: an avatar, an edit badge, a name and a selection
 * arrow, all inflated from a fixed layout. bindStyle has to run before bindBean, because bindBean
 * reads colors and typefaces from the stored style whenever the entry is selected. The name shows
 * only for the selected entry. The edit badge shows only when that entry is also the viewer's own.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;

/**
 * 小窝头部用户项
 **/
public class PHHeadPLTemplateView0 extends FrameLayout {

    /** 头像 */
    public EpetImageView photoView;
    /** 编辑头像入口*/
    private EpetImageView editView;
    /** 名称 */
    private EpetTextView nameView;
    /** 指示器*/
    private View arrowView;

    /** 首页头部样式 */
    private PHHeadPlTemplateStyle homeHeadStyle;

    public PHHeadPLTemplateView0(Context context) {
        super(context);
        init(context);
    }

    public PHHeadPLTemplateView0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PHHeadPLTemplateView0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化UI
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_home_pet_item_template_0_view, this, true);
        photoView = findViewById(R.id.personal_main_head_920_t0_photo);
        editView = findViewById(R.id.personal_main_head_920_t0_photo_edit);
        nameView = findViewById(R.id.personal_main_head_920_t0_name);
        arrowView = findViewById(R.id.personal_main_head_920_t0_indicator_icon);
    }

    /**
     * 绑定样式
     * @param style 样式
     */
    public void bindStyle(PHHeadPlTemplateStyle style) {
        // Keeps the style for bindBean; the avatar transformation, a center crop followed by the
        // style's user transformation, is applied once here rather than on every bind.
        this.homeHeadStyle = style;
        photoView.configTransformations(new CenterCrop(), style.userTransformation);
    }

    /**
     * 绑定数据
     *
     * @param model 主头部数据
     */
    public void bindBean(PersonMainHeadItemBean model) {
        // The arrow is set before the null check, so an entry without user data still reflects its
        // selection.
        arrowView.setVisibility(model.isCheck() ? View.VISIBLE : View.INVISIBLE);
        // Without a user bean, the avatar, name and edit badge keep whatever an earlier bind gave
        // them.
        if(model.userBean == null){
            return;
        }
        PersonMainHeadUserBean userBean  = model.userBean;
        photoView.setImageBean(userBean.getAvatar());
        // Unselected entries only blank the text; color and typeface stay as last set until the
        // entry is selected again.
        if (!model.isCheck()) {
            nameView.setText("");
        } else {
            String nickName = userBean.getNickName();
            // A null or empty nickname shows the placeholder text in dark gray normal type; a real
            // nickname shows in black bold.
            if (TextUtils.isEmpty(nickName)) {
                nameView.setTextColor(homeHeadStyle.colorDarkGray);
                nameView.setTypeface(homeHeadStyle.mNormalTypeface);
                nameView.setText("未设置");
            } else {
                nameView.setTextColor(homeHeadStyle.colorBlack);
                nameView.setTypeface(homeHeadStyle.mBoldTypeface);
                nameView.setText(nickName);
            }
        }

        // GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
        if (model.isCheck() && model.isSelf) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
    }


}
