/*
 * Renders the centered system-notice row from a Chat1010Bean. Its mixed content goes into one
 * MixTextView. The view's background is a rounded drawable in the bean's bg_color, or, when
 * bg_color is empty, in a default chosen by page name.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.Chat1010Bean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class Template1010Operation extends BaseAdapterItemOperation {
    private final  String ITEM_1010_CHAT_BG_COLOR = "#08000000";
    private final  String ITEM_1010_CAMP_BG_COLOR = "#0DFFFFFF";
    private final int ITEM_1010_BG_RADIUS;
    private final String mPageName;

    public Template1010Operation(String pageName) {
        Activity activity = AppManager.newInstance().currentActivity();
        mPageName = pageName;
        // The 15dp corner radius is converted once, using the activity that is current at
        // construction.
        ITEM_1010_BG_RADIUS = ScreenUtils.dip2px(activity, 15);
    }

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        Chat1010Bean chat1010Bean = (Chat1010Bean) chatBean;
        MixTextView centerTextView = helper.getView(R.id.chat_tv_center_content);
        centerTextView.setText(chat1010Bean.getMixContent());
        // 未下发背景色时按页面使用默认背景色
        String bg_color = chat1010Bean.getBg_color();
        // Example: page "chat" with an empty bg_color gives a drawable in ITEM_1010_CHAT_BG_COLOR
        // with radius ITEM_1010_BG_RADIUS. A non-empty bg_color takes precedence on every page.
        centerTextView.setBackground(TextUtils.isEmpty(bg_color) ? DrawableUtils.createDrawable(get1010BgColor(), ITEM_1010_BG_RADIUS) : DrawableUtils.createDrawable(bg_color, ITEM_1010_BG_RADIUS));
    }

    /**
     * Any page name other than "chat", including null, gets the camp color.
     */
    private String get1010BgColor() {
        if ("chat".equals(mPageName)) {
            return ITEM_1010_CHAT_BG_COLOR;
        }
        return ITEM_1010_CAMP_BG_COLOR;
    }
}
