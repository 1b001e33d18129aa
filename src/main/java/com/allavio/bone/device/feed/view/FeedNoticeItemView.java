/*
 * Renders one row of notification settings, with a tip, a name and a description. The row shows
 * either a switch or a lock icon, chosen by the bean's type. initView inflates whatever layout
 * getLayoutRes returns, so a subclass can supply a different layout that uses the same view ids.
 * bindData then sets the texts, and it shows exactly one of the two controls, each mirroring the
 * bean's open flag.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.NoticeSettingBean;
import com.allavio.bone.device.view.DeviceSwitcher;
import com.allavio.mall.common.widget.EpetTextView;

public class FeedNoticeItemView extends LinearLayout {
    protected EpetTextView mNameView;
    protected EpetTextView mDescView;
    protected EpetTextView mTipView;
    protected DeviceSwitcher switcher;
    protected AppCompatImageView mLocker;
    /**
     * This is called from the constructor through initView, so an override runs before the
     * subclass's own field initializers and must not depend on them.
     */
    protected int getLayoutRes(){
        return R.layout.device_feed_notice_item_view_include;
    }
    public FeedNoticeItemView(Context context) {
        super(context);
        initView(context);
    }

    public FeedNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mTipView = findViewById(R.id.df_notice_item_title);
        mNameView = findViewById(R.id.df_notice_item_name);
        mDescView = findViewById(R.id.df_notice_item_time);
        switcher = findViewById(R.id.df_notice_item_switcher);
        mLocker = findViewById(R.id.df_notice_item_locker);
    }

    public void bindData(NoticeSettingBean bean){
        mTipView.setTextGone(bean.getTip());
        mNameView.setText(bean.getTitle());
        mDescView.setText(bean.getDesc());

        switcher.setCheck(bean.isOpen());
        // The lock's selected state mirrors the open flag, just as the switch does, so either
        // control shows the same on/off value.
        mLocker.setSelected(bean.isOpen());

        switcher.setVisibility(View.VISIBLE);
        // A type of "locker" shows the lock and hides the switch; any other type, including null,
        // shows the switch.
        if("locker".equals(bean.getType())){
            mLocker.setVisibility(View.VISIBLE);
            switcher.setVisibility(View.GONE);
        }else{
            mLocker.setVisibility(View.GONE);
            switcher.setVisibility(View.VISIBLE);
        }
    }
}
