/*
 * Inflates a layout with an image and a red dot and drives both from a CPDetailBean. bindData
 * stores the bean and shows or hides the view and the dot. switchRedPointState later toggles the
 * dot, but it can only show it while the stored bean still has a red-dot value of 1.
 */
package com.allavio.bone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.mall.common.widget.EpetImageView;

public class ChatAddBtnView extends FrameLayout {

    private EpetImageView mImage;

    private EpetImageView mRedPoint;

    private CPDetailBean mCPDetailBean;

    private boolean isRedPoint;

    public ChatAddBtnView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatAddBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatAddBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context){
        // Passing true attaches the inflated children to this view, so the findViewById lookups
        // that follow can find them; they must run after inflation.
        LayoutInflater.from(context).inflate(R.layout.chat_view_add_btn_layout,this,true);
        mRedPoint = findViewById(R.id.red_point);
        mImage = findViewById(R.id.image);
    }

    /**
     * 绑定数据
     * */
    public void bindData(CPDetailBean bean){
        mCPDetailBean = bean;
        // The dot needs both a bean and a flag of exactly 1; a null bean or values such as 0 or 2
        // hide it.
        isRedPoint = mCPDetailBean != null && mCPDetailBean.getRedDot() == 1;
        // A null bean collapses the whole view with GONE, so it takes no space.
        setVisibility(mCPDetailBean == null ? GONE : VISIBLE);
        mRedPoint.setVisibility(isRedPoint ? VISIBLE : GONE);
        // The same drawable is set on every bind, whatever the bean holds.
        mImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.chat_cp_panel_more_btn));
    }

    /**
     * 切换红点的显示和隐藏
     * */
    public void switchRedPointState(boolean show){
        // The caller's flag cannot override the bean: show true with a red-dot value of 0, or with
        // no bean bound, still gives GONE.
        mRedPoint.setVisibility(show && mCPDetailBean != null && mCPDetailBean.getRedDot() == 1 ? VISIBLE : GONE);
    }

}
