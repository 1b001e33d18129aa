/*
 * Shows a full-width menu popup anchored at the bottom center, with share, refresh and
 * open-in-browser entries, sliding vertically in and out. Each entry tap and the dismissal are
 * forwarded to an optional event listener. The listener can be set before or after the content is
 * created, because each handler reads the field only when it fires.
 */
package com.allavio.mall.common.widget.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;
import com.popup.util.SimpleAnimationUtils;

/**
 * 弹出式窗口
 */
public class WebPopup extends BasePopupWindow {

    private OnWebPopupWindowEvent popupWindowEvent;

    public WebPopup(Context context) {
        // Width is the device screen width and height wraps the content; the back key can close
        // the popup.
        super(context, EpetService.getDeviceService().getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.TOP);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setPopupWindowEvent(OnWebPopupWindowEvent popupWindowEvent) {
        this.popupWindowEvent = popupWindowEvent;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use mirrored vertical translations, -1 to 0 and 0 to -1, each with 200
        // as the duration argument.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1, 0, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, -1, 200);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the menu layout and wires its three entries before returning it as the popup
        // content.
        View inflate = createPopupById(R.layout.common_webview_popup_layout);
        initViews(inflate);
        return inflate;
    }

    public void initViews(View inflate) {
        EpetTextView textShare = inflate.findViewById(R.id.common_web_popup_share);
        EpetTextView textRefresh = inflate.findViewById(R.id.common_web_popup_refresh);
        EpetTextView textBrowser = inflate.findViewById(R.id.common_web_popup_browser);
        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set is ignored; the same null check guards refresh,
                // browser and dismissal.
                if (popupWindowEvent != null) {
                    popupWindowEvent.clickShare(v);
                }
            }
        });
        textRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowEvent != null) {
                    popupWindowEvent.clickRefresh(v);
                }
            }
        });
        textBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowEvent != null) {
                    popupWindowEvent.clickBrowser(v);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        // The base dismissal runs first, then the listener is told through its dismiss callback.
        super.onDismiss();
        if (popupWindowEvent != null) {
            popupWindowEvent.dismiss();
        }
    }

    public interface OnWebPopupWindowEvent {
        void clickShare(View view);

        void clickRefresh(View view);

        void clickBrowser(View view);

        /**
         * 隐藏
         */
        void dismiss();
    }

}
