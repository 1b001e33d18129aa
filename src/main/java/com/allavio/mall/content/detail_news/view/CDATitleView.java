/*
 * Shows an activity description title and a content text that can collapse to one line and be
 * expanded with a "more" toggle. The text view's measured-lines callback decides whether the
 * toggle is visible. setContent and taps on the toggle switch the line limit and the toggle's
 * label. setNeedExSpan turns the collapsing behavior on or off.
 */
package com.allavio.mall.content.detail_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

/**
 * 活动说明标题头部视图
 */
public class CDATitleView extends LinearLayout {

    private TextView titleView;
    private EpetTextView contentView;
    private TextView moreView;

    public CDATitleView(Context context) {
        super(context);
        init(context);
    }

    public CDATitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CDATitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        super.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_detail_active_title_layout,this,true);
        titleView = (TextView)findViewById(R.id.cdn_active_title_title);
        moreView = (TextView)findViewById(R.id.cdn_active_title_more);
        moreView.setOnClickListener(this::onClickMoreView);
        contentView = (EpetTextView)findViewById(R.id.cdn_active_title_content);
        // The toggle appears only when collapsing is enabled and the measured text reports more
        // than one line; otherwise it is INVISIBLE, so it keeps its space.
        contentView.setOnTextMeasuredListener((view , lines) -> {
            if(isNeedExSpan){
                moreView.setVisibility(lines > 1 ? VISIBLE : INVISIBLE);
            }else{
                moreView.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * True while expanded. Neither setNeedExSpan nor setContent resets it, so new content keeps
     * the last expand state.
     */
    private boolean mStatusIsExSpan = false;
    private boolean isNeedExSpan = true;
    public void setNeedExSpan(boolean need){
        isNeedExSpan = need;
        // Disabling shows all lines, and because notifyTextLineStatus then does nothing, that
        // unlimited limit stays until collapsing is enabled again.
        if(need){
            contentView.setMaxLines(1);
        }else{
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
    }
    /**
     * 设置活动说明标题
     * @param title
     */
    public void setTitle(String title){
        titleView.setText(title);
    }

    /**
     * 设置活动说明
     * @param content
     */
    public void setContent(String content){
        contentView.setText(content);
        notifyTextLineStatus();
    }

    /**
     * 处理更多动作
     * @param view
     */
    public void onClickMoreView(View view){
        mStatusIsExSpan = !mStatusIsExSpan;
        notifyTextLineStatus();
    }

    /**
     * 配置展开或收缩状态
     */
    private void notifyTextLineStatus(){
        // Collapsed means one line with the label 更多; expanded means no line limit with the label
        // 收起.
        if(isNeedExSpan){
            if(mStatusIsExSpan){
                contentView.setMaxLines(Integer.MAX_VALUE);
                moreView.setText("收起");
            }else {
                contentView.setMaxLines(1);
                moreView.setText("更多");
            }
        }
    }
}
