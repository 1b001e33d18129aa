/*
 * Top bar of the publish page: a back button, a title, a tip banner, a submit button and a
 * horizontal list of extra buttons. bindData spreads one PublishPageBean across these children and
 * hands the tip and submit parts to PublishMainTopTipView and PublishMainSubmitButton. Taps on the
 * extra buttons open each button's target through ViewClickUtils. The submit button's click
 * handler is supplied from outside through setRightButtonClickEvent.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.common.android.adapter.ButtonAdapter;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;

import java.util.List;

/**
 * top 顶部导航栏
 *
 */
public class PublishMainTopNavigationBar extends StatusBarFrameLayout {

    public PublishMainTopNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public PublishMainTopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMainTopNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private EpetImageView mLeftButton;
    private EpetTextView mTitle;
    private PublishMainTopTipView mTipView;
    private PublishMainSubmitButton mSubmitButton;
    private RecyclerView mButtonListView;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_top_navigation_bar_layout, this, true);
        mLeftButton = findViewById(R.id.left_btn);
        mTitle = findViewById(R.id.title);
        mTipView = findViewById(R.id.tip_view);
        mSubmitButton = findViewById(R.id.submit_button);
        // Back goes to whichever activity AppManager reports as current, not to this view's own
        // context.
        mLeftButton.setOnClickListener(v -> AppManager.newInstance().currentActivity().onBackPressed());

        mButtonAdapter = new ButtonAdapter(context);
        mButtonListView = findViewById(R.id.publish_toolbar_button_list);
        mButtonListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mButtonListView.setAdapter(mButtonAdapter);
        // The item is looked up by position at tap time, so it reflects the data from the latest
        // replaceData.
        mButtonAdapter.setOnItemClickListener(((adapter, view, position) -> ViewClickUtils.goTarget(mButtonAdapter.getItem(position).getTarget(), getContext())));
    }

    private ButtonAdapter mButtonAdapter;

    /**
     * The title, submit button and tip are rebound on every call. The extra-button list is hidden
     * with GONE when the bean has no buttons; otherwise its data is replaced wholesale.
     */
    public void bindData(PublishPageBean bean) {
        mTitle.setTextGone(bean.getTitle());
        mSubmitButton.bindData(bean.getSubmitButtonBean());
        mTipView.bindData(bean.getTip());
        List<ButtonBean> topButtons = bean.getTopButtons();
        if (topButtons == null || topButtons.isEmpty()) {
            mButtonListView.setVisibility(GONE);
        } else {
            mButtonListView.setVisibility(VISIBLE);
            mButtonAdapter.replaceData(bean.getTopButtons());
        }
    }

    public void changeButtonStyle(boolean selected) {
        // Forwards the selected state to the submit button only.
        mSubmitButton.changeButtonStyle(selected);
    }

    public void setRightButtonClickEvent(View.OnClickListener clickEvent) {
        // A null listener is ignored, so an earlier click handler stays in place.
        if (clickEvent == null) return;
        mSubmitButton.setOnClickListener(clickEvent);
    }
}
