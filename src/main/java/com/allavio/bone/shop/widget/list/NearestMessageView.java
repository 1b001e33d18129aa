/*
 * A row that shows a round avatar beside a one-line tip built from a JSON array. Each constructor
 * goes through init, which inflates the layout into this view and caches the two children that
 * bindBean fills.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.list.bean.NearestMessageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class NearestMessageView extends LinearLayout {
    private EpetImageView mAvatar;
    private MixTextView mTip;

    public NearestMessageView(Context context) {
        super(context);
        init(context);
    }

    public NearestMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NearestMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_nearest_message_layout, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        mAvatar = findViewById(R.id.avatar);
        mTip = findViewById(R.id.tip);
        // The tip is forced onto a single line, and the circle transformation is set once here, so
        // every avatar loaded later renders round.
        mTip.setSingleLine(true);
        mAvatar.configTransformations(new CircleTransformation());
    }

    public void bindBean(NearestMessageBean bean){
        mAvatar.setImageBean(bean.getAvatar());
        mTip.setText(bean.getTip());
    }

}
