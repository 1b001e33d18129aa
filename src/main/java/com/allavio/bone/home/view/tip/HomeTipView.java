/*
 * Shows one header tip as a rotatable icon, a count, a "new" count and a right-hand icon. init
 * inflates the layout and builds one CircleTransformation and one CenterCrop per view instance.
 * bindData applies them to the icon only when the tip is an avatar, and then loads the icons and
 * texts.
 */
package com.allavio.bone.home.view.tip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.tip.HomeTipBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.image.RotationImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class HomeTipView extends FrameLayout {

    private RotationImageView iconView;
    private EpetTextView textView, newView;
    private EpetImageView rightIconView;

    /**
     * Both transformations are built once in init and reused by each bind of this view.
     */
    private CircleTransformation transformation;
    private CenterCrop centerCrop;

    public HomeTipView(Context context) {
        super(context);
        init(context);
    }

    public HomeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_head_tip_item_layout, this, true);
        iconView = (RotationImageView) findViewById(R.id.personal_home_head_tip_item_icon);
        textView = (EpetTextView) findViewById(R.id.personal_home_head_tip_item_text);
        newView = (EpetTextView) findViewById(R.id.personal_home_head_tip_item_new);
        rightIconView = (EpetImageView) findViewById(R.id.personal_home_head_tip_item_right_icon);

        // The first argument is 1 dp converted to pixels for this screen, and the second is white.
        transformation = new CircleTransformation(ScreenUtils.dip2px(context, 1f), Color.WHITE);
        centerCrop = new CenterCrop();
    }

    public void bindData(HomeTipBean data) {
        // A null tip resets every child view, so no stale icon or text stays visible.
        if(data == null){
            iconView.setDefaultImage();
            rightIconView.setDefaultImage();
            textView.setText("");
            newView.setText("");
            return;
        }
        // The avatar transformations are configured only when needed. A non-avatar tip bound to a
        // new view keeps the icon's default configuration, which is the case for each HomeTipView
        // that HomeTipLayout creates.
        if(data.isAvatar()){
            iconView.configTransformations(centerCrop, transformation);
        }
        // The icon is loaded after the transformations are configured, so an avatar is processed
        // by them.
        iconView.setImageUrls(data.getIcon());
        textView.setText(data.getNum());
        newView.setText(data.getNewNum());
        rightIconView.setImageBean(data.getRightIcon());
    }
}
