/*
 * On click of a view tagged with a HomeBeastBean, shows a HomeBeastTipDialog anchored to that
 * view. An optional listener is told when the tip shows and hides, along with the view's screen
 * position.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.bean.decoration.HomeBeastBean;
import com.allavio.bone.home.dialog.HomeBeastTipDialog;
import com.popup.basepopup.BasePopupWindow;

public class HomeBeastClickSupport implements View.OnClickListener {

    /**
     * One array reused for every click; listeners get this same instance, so it is overwritten by
     * the next click.
     */
    private final int[] location = new int[2];

    private OnBeastDialogShowListener onBeastDialogShowListener;

    public void setOnBeastDialogShowListener(OnBeastDialogShowListener listener) {
        this.onBeastDialogShowListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Position is taken before the tag check, so it updates even for untagged views.
        v.getLocationOnScreen(location);


        Object obj = v.getTag();
        if (!(obj instanceof HomeBeastBean)) {
            return;
        }
         final HomeBeastBean homeBeastBean = (HomeBeastBean) obj;

        HomeBeastTipDialog dialog = new HomeBeastTipDialog(v.getContext());
        dialog.bindData(homeBeastBean);
        // Reports showing=true just before display; the callback always returns true.
        dialog.setOnBeforeShowCallback((contentView, animaView, isUpward) -> {
            if(null !=onBeastDialogShowListener ){
                onBeastDialogShowListener.beastDialogStatusChanged(homeBeastBean, true,location);
            }
            return true;
        });

        // The listener gets showing=false from both onBeforeDismiss and onDismiss, so one
        // dismissal can report hidden twice; implementations should tolerate repeats.
        dialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                if(null !=onBeastDialogShowListener ){
                    onBeastDialogShowListener.beastDialogStatusChanged(homeBeastBean, false,location);
                }
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                if(null !=onBeastDialogShowListener ){
                    onBeastDialogShowListener.beastDialogStatusChanged(homeBeastBean, false,location);
                }
            }
        });


        dialog.showPopupWindow(v);
    }

    /**
     * location holds the clicked view's on-screen x and y.
     */
    public interface OnBeastDialogShowListener {
        void beastDialogStatusChanged(HomeBeastBean homeBeastBean, boolean isShowing, int[] location);
    }

}
