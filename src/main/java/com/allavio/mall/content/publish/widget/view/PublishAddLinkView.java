/*
 * Inflates the add-link layout into itself and sizes its rounded container as a square one third
 * of the screen width, after a 26dp allowance. It then shifts the container right by one item
 * width plus 19dp. Each constructor runs the same init, so the sizing is the same whether the view
 * is built in code or from XML.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class PublishAddLinkView extends FrameLayout {

    public PublishAddLinkView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishAddLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishAddLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_circle_add_link_layout, this, true);
        //计算宽高值
        int linkItemwidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 26)) / 3;
        //设置容器宽高
        RoundFrameLayout addLinkLayout = (RoundFrameLayout) findViewById(R.id.add_link_layout);
        // The cast to FrameLayout.LayoutParams needs the container's parent in the inflated layout
        // to be a FrameLayout, otherwise it throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) addLinkLayout.getLayoutParams();
        layoutParams.width = linkItemwidth;
        layoutParams.height = linkItemwidth;

        int layoutMargin = ScreenUtils.dip2px(context, 3);
        // The left margin skips one item width plus 19dp, so the box lands in the second slot;
        // e.g. 334px plus 57px gives 391px, and every other side gets 3dp.
        layoutParams.setMargins(linkItemwidth + ScreenUtils.dip2px(context, 19), layoutMargin, layoutMargin, layoutMargin);
        // Setting the params back makes the width, height and margins take effect on the next
        // layout.
        addLinkLayout.setLayoutParams(layoutParams);
    }
}
