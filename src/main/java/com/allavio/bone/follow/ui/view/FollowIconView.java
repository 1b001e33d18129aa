/*
 * An image view that shows one of three follow-state icons, chosen by setStatus from a status
 * string.
 */
package com.allavio.bone.follow.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.follow.R;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 关注模块挂载在ImageView上的所有图标内容
 */
public class FollowIconView extends EpetImageView {

    public FollowIconView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FollowIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    /**
     * 根据关注状态设置显示的图标
     * @param status 状态码
     */
    public void setStatus(String status){
        // Each of "0", "1" and "2" selects its own drawable, resolved against this view's context
        // on every call. Any other value leaves the current image unchanged; this includes null,
        // because the constant is the receiver of equals.
        if("0".equals(status)){
            super.setImageDrawable(ContextCompat.getDrawable(this.getContext(),R.drawable.follow_icon_un_followed));
        }else if("1".equals(status)){
            super.setImageDrawable(ContextCompat.getDrawable(this.getContext(),R.drawable.follow_icon_followed));
        }else if("2".equals(status)){
            super.setImageDrawable(ContextCompat.getDrawable(this.getContext(),R.drawable.follow_icon_followed_each));
        }
    }
}
