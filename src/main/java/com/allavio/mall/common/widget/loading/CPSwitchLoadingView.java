/*
 * A full-size loading overlay shown briefly while moving to a chat page. handleJumpCPChatLoading
 * shows it at once, navigates through the target bean after 500 ms, and hides itself after 1000
 * ms. Both delays count from the same call.
 */
package com.allavio.mall.common.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;

public class CPSwitchLoadingView extends FrameLayout {
    private EpetImageView mLoadingView;

    public CPSwitchLoadingView(Context context) {
        super(context);
        init(context);
    }

    public CPSwitchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPSwitchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Inflates the overlay into this layout and gives the image its loading drawable.
        LayoutInflater.from(context).inflate(R.layout.common_view_swtich_cp_chat_layout, this, true);
        mLoadingView = findViewById(R.id.switch_loading_view);
        mLoadingView.setDrawable(ContextCompat.getDrawable(context, R.drawable.common_switch_cp_page_loading_icon));
    }

    /**
     * Each call posts its own pair of delayed tasks, so calling again before they run queues
     * another navigation and another hide.
     */
    public void handleJumpCPChatLoading(final EpetTargetBean targetBean) {
        super.setVisibility(VISIBLE);
        super.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(this);

                // The bean is changed in place: the mode "private_detail" becomes
                // "cp_private_detail" before navigating. Other modes pass through unchanged.
                if ("private_detail".equals(targetBean.getMode()))
                    targetBean.setMode("cp_private_detail");
                targetBean.go(getContext());
            }
        }, 500);
        super.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(this);
                // Hiding happens about 500 ms after navigation starts, so the overlay stays up
                // while the next page appears.
                setVisibility(GONE);
            }
        }, 1000);
    }
}
