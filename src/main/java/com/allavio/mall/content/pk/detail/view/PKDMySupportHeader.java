/*
 * A "my support" header that inflates its own layout and caches five child views. Every
 * constructor calls initViews. handledHeader repaints the header from a PKDSupportBean plus a
 * history flag. Each call sets all five views again: the warning image, score, button state and
 * style, warning click listener and status title. As a result, binding a new bean leaves nothing
 * from the previous one.
 */
package com.allavio.mall.content.pk.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.plan.PKDSupportBean;

public class PKDMySupportHeader extends FrameLayout {


    private EpetImageView warnIconView;
    private EpetTextView scoreView;
    private View warnLayoutView;
    private ButtonView buttonView;
    private TextView statusTitle;

    public PKDMySupportHeader(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PKDMySupportHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PKDMySupportHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with attachToRoot true makes this FrameLayout the parent, so the findViewById
     * calls on this find the children. Every constructor calls this method, so the fields are set
     * however the view is created.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_pk_detail_child_fragment_my_support_header_layout, this, true);

        warnIconView = this.findViewById(R.id.content_pk_detail_support_title);
        scoreView = this.findViewById(R.id.content_pk_detail_support_score);
        warnLayoutView = this.findViewById(R.id.content_pk_detail_support_title_layout);
        buttonView = this.findViewById(R.id.content_pk_detail_support_button);
        statusTitle = this.findViewById(R.id.content_pk_detail_support_status_title);

    }

    /**
     * The button is enabled only when the bean reports a reward. Its style is then applied from
     * the bean's button data. With hasHistory false, the status title becomes a single space
     * instead of being hidden.
     */
    public void handledHeader(PKDSupportBean supportBean ,boolean hasHistory){
        // 警告图片
        warnIconView.setImageBean(supportBean.getAlertTip());
        // 当前分数
        scoreView.setText(supportBean.getScore());
        // 能否领取
        buttonView.setEnabled(supportBean.isHasReward());
        // 按钮
        buttonView.applyStyle(supportBean.getButton(), true);
        // 警告点击事件
        if (supportBean.getAlertTip() != null) {
            // A click listener is attached only when an alert tip exists. Without a tip, the
            // listener on the layout is cleared here.
            warnLayoutView.setOnClickListener(new TargetOnclickListener(supportBean.getAlertTip().getTarget()));
        } else {
            warnLayoutView.setOnClickListener(null);
        }
        if(hasHistory){
            statusTitle.setText("我支持过的宝贝：");
        }else {
            statusTitle.setText(" ");
        }
    }


}
