/*
 * Represents one bubble: each constructor inflates the bubble layout into the view itself, and the
 * view tracks whether a HomeBubbleBean is attached. bindData shows the view at full opacity and
 * stores the bean, while unBind hides it with GONE and drops the bean, so visibility and the bound
 * state always change together.
 */
package com.allavio.bone.home.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeBubbleBean;

/**
 * 泡泡视图，针对一个泡泡的操作处理。
 **/
public class BubbleView extends FrameLayout {
    public BubbleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private HomeBubbleBean data;

    /**
     * 整个视图是否绑定了数据
     */
    private boolean bindData = false;

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_bubble_view_layout, this, true);
    }


    public void bindData(HomeBubbleBean data){
        // Visibility and alpha are restored here so that a view which was hidden or faded earlier
        // comes back fully shown when it is reused.
        super.setVisibility(View.VISIBLE);
        super.setAlpha(1.0f);
        bindData = true;
        this.data = data;
    }


    public void unBind(){
        super.setVisibility(View.GONE);
        bindData = false;
        data = null;
    }

    public boolean isBindData() {
        // Both checks must pass, so a view given bindData(null) still reports itself as unbound.
        return bindData && data != null;
    }

    public HomeBubbleBean getData() {
        return data;
    }
}
