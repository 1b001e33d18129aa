/*
 * Renders a list of ButtonBean entries as styled buttons and routes their clicks. bindData picks a
 * presentation by count: the view is hidden for zero, one to three use fixed layouts of
 * DialogButtonView, and more than three use a horizontal list backed by ButtonAdapter. Every click
 * goes through handledButtonClickEvent with the button's zero-based position, where the two flags
 * decide whether the target is opened and whether navigation results come back through a callback,
 * and the optional listener is told of the click afterwards.
 */
package com.allavio.mall.common.widget.dialog.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.ButtonAdapter;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.List;

/**
 * 通用的按钮样式视图，需要展示带样式的按钮点击事件时可以使用此视图，此视图支持自动跳转功能，点击按钮自动跳转到对应的Target地址
 * 1到3个按钮使用固定布局展示，超过3个按钮时使用横向列表展示
 */
public class CommonButtonLayout extends FrameLayout {

    /**
     * Optional; when set it is notified of every click, including clicks whose bean or target is
     * null and clicks made while auto-target is off.
     */
    private OnButtonItemClickListener onButtonItemClickListener;

    /**
     * 是否允许Button点击后自动跳转Target地址，此功能允许提前关闭，可以由外部自己处理Button点击
     */
    private boolean isAllowAutoTarget = true;

    /**
     * 是否需要使用透传方式跳转，跳转结果会回调给Target的监听，没有监听时交给当前页面处理
     */
    private boolean isNeedCallback = false;

    public CommonButtonLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CommonButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommonButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 设置是否允许自动跳转Target功能
     *
     * @param allowAutoTarget Boolean
     */
    public void setAllowAutoTarget(boolean allowAutoTarget) {
        this.isAllowAutoTarget = allowAutoTarget;
    }

    /**
     * 设置按钮是否需要透传方式跳转
     *
     * @param needCallback Boolean
     */
    public void setNeedCallback(boolean needCallback) {
        isNeedCallback = needCallback;
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    /**
     * A null list counts as size 0. For example, five beans fall through to bindDataMore and show
     * as a scrolling row, while exactly two use the two-button layout.
     */
    public void bindData(@Nullable List<ButtonBean> data) {
        int size = data == null ? 0 : data.size();
        MLog.d("CommonButtonView 按钮数量："+size);
        if(size == 0) {
            super.setVisibility(GONE);
            return;
        }
        // Visibility is restored here because an earlier call with an empty list may have set it
        // to GONE.
        super.setVisibility(VISIBLE);
        if (size == 1) {
            bindData1(data.get(0));
        } else if (size == 2) {
            bindData2(data.get(0), data.get(1));
        } else if (size == 3) {
            bindData3(data.get(0), data.get(1), data.get(2));
        } else {
            bindDataMore(data);
        }
    }

    public void bindData1(ButtonBean bean) {
        // Each bind clears the previous children before inflating, so calling bindData again
        // replaces the buttons rather than adding to them.
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_buttons_1_layout, this, true);
        DialogButtonView mButtonView1 = findViewById(R.id.common_view_buttons_btn1);
        mButtonView1.applyStyle(bean, false);
        mButtonView1.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView1, bean, 0);
        });
    }

    public void bindData2(ButtonBean bean1, ButtonBean bean2) {
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_buttons_2_layout, this, true);
        DialogButtonView mButtonView1 = findViewById(R.id.common_view_buttons_btn1);
        DialogButtonView mButtonView2 = findViewById(R.id.common_view_buttons_btn2);
        mButtonView1.applyStyle(bean1, false);
        mButtonView2.applyStyle(bean2, false);
        // The lambdas capture each bean with a fixed position, so clicks report index 0, 1 or 2,
        // matching the order of the list given to bindData.
        mButtonView1.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView1, bean1, 0);
        });
        mButtonView2.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView2, bean2, 1);
        });
    }

    public void bindData3(ButtonBean bean1, ButtonBean bean2, ButtonBean bean3) {
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_buttons_3_layout, this, true);
        DialogButtonView mButtonView1 = findViewById(R.id.common_view_buttons_btn1);
        DialogButtonView mButtonView2 = findViewById(R.id.common_view_buttons_btn2);
        DialogButtonView mButtonView3 = findViewById(R.id.common_view_buttons_btn3);
        mButtonView1.applyStyle(bean1, false);
        mButtonView2.applyStyle(bean2, false);
        mButtonView3.applyStyle(bean3, false);
        mButtonView1.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView1, bean1, 0);
        });
        mButtonView2.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView2, bean2, 1);
        });
        mButtonView3.setOnClickListener(v -> {
            handledButtonClickEvent(mButtonView3, bean3, 2);
        });
    }

    private void bindDataMore(List<ButtonBean> data) {
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_buttons_more_layout, this, true);
        ButtonAdapter adapter = new ButtonAdapter(data);
        EpetRecyclerView mButtonsListView = findViewById(R.id.common_view_buttons_btn_more);
        mButtonsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mButtonsListView.setAdapter(adapter);
        // The position comes from the adapter, so it is the bean's index in data; with five beans,
        // tapping the last button passes position 4 and adapter.getItem(4).
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            handledButtonClickEvent(adapter.getButtonView(position), adapter.getItem(position), position);
        });
    }

    /**
     * Handles a click in a fixed order: with auto-target off, or with no bean or no target, only
     * the listener is called; otherwise the target is opened first, against the activity
     * AppManager reports as current, and the listener is called after navigation has been started.
     */
    private void handledButtonClickEvent(ButtonView buttonView, ButtonBean buttonBean, int position) {
        if (!isAllowAutoTarget) {
            if (onButtonItemClickListener != null) {
                onButtonItemClickListener.onClickButton(buttonView, buttonBean, position);
            }
            return;
        }
        if (buttonBean == null || buttonBean.getTarget() == null) {
            if (onButtonItemClickListener != null) {
                onButtonItemClickListener.onClickButton(buttonView, buttonBean, position);
            }
            return;
        }
        final EpetTargetBean targetBean = buttonBean.getTarget();
        if (isNeedCallback) {
            // In callback mode, navigation results go to the target's own listener. If it has
            // none, they go to the current activity when it is a BaseMallActivity.
            targetBean.go(AppManager.newInstance().currentActivity(), targetCallBackBean -> {
                // The target's listener is read when the result arrives, not at click time, and
                // the current activity is looked up again at that point; an activity that isn't a
                // BaseMallActivity receives nothing.
                TargetCallBackListener listener = targetBean.getTargetCallBackListener();
                if (listener == null) {
                    Activity current = AppManager.newInstance().currentActivity();
                    if (current instanceof BaseMallActivity) {
                        ((BaseMallActivity) current).handlerTargetCallback(targetCallBackBean);
                    }
                } else {
                    listener.targetCallBack(targetCallBackBean);
                }
            });
        } else {
            // Without callback mode the target is opened with no result handling.
            targetBean.go(AppManager.newInstance().currentActivity());
        }
        if (onButtonItemClickListener != null) {
            onButtonItemClickListener.onClickButton(buttonView, buttonBean, position);
        }
    }

    /**
     * Called by all three constructors but adds nothing, so the view has no children until one of
     * the bind methods inflates a layout.
     */
    private void initViews(Context context) {
    }

    /**
     * Receives the clicked view, its bean (which can be null) and its zero-based position.
     */
    public interface OnButtonItemClickListener {
        void onClickButton(ButtonView buttonView, ButtonBean buttonBean, int position);
    }
}
