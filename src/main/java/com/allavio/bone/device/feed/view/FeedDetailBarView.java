/*
 * Shows up to four status cells for a feeder and, for the device's own user, turns a cell click
 * into a tip popup. bindData fills the fixed cells from a FeederBarBean list and records whether
 * clicks are allowed. onClickBarItem reads the bean back from the clicked cell's tag, highlights
 * the cell and builds a FeedDetailTipDialog whose variant depends on the bean. The dialog's
 * buttons dismiss it and pass the bean, with an action string, to OnFeederBarButtonClickListener;
 * dismissing the dialog clears the highlight on every cell.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBarBean;
import com.allavio.bone.device.feed.dialog.FeedDetailTipDialog;
import com.allavio.bone.device.feed.interfase.OnFeederBarButtonClickListener;
import com.popup.basepopup.BasePopupWindow;

import java.util.List;

public class FeedDetailBarView extends FrameLayout {
    public static final String TAG_BAR_ITEM_WIFI = "feeder_net_status";
    public static final String TAG_BAR_ITEM_BATTERY = "feeder_battery";
    public static final String TAG_BAR_ITEM_LOCK = "feeder_lock";
    private FeedDetailBarItemView[] mBarItemView;
    private OnFeederBarButtonClickListener onBarButtonClickListener;
    /**
     * A new dialog replaces this one on each cell click that has tip text; the button handlers
     * dismiss whichever dialog is current.
     */
    private FeedDetailTipDialog mTipDialog;
    /**
     * Set only by bindData; while it is false, cell clicks do nothing.
     */
    private boolean mIsSelf;
    public FeedDetailBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedDetailBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_bar_view, this, true);
        // The cells are filled from the list in the order of these ids.
        int[] ids = new int[]{
                R.id.df_detail_bar_1_group,
                R.id.df_detail_bar_2_group,
                R.id.df_detail_bar_3_group,
                R.id.df_detail_bar_4_group,
        };
        mBarItemView = new FeedDetailBarItemView[ids.length];
        for(int index = 0; index < ids.length; index++){
            mBarItemView[index] = findViewById(ids[index]);
            mBarItemView[index].setOnClickListener(this::onClickBarItem);
        }
    }

    public void setOnBarButtonClickListener(OnFeederBarButtonClickListener onBarButtonClickListener) {
        this.onBarButtonClickListener = onBarButtonClickListener;
    }

    private void onClickBarItem(View view){
        // Before bindData, or after bindData was given isMe false, clicks are ignored.
        if(!mIsSelf){
            return;
        }
        view.setSelected(true);
        if(view.getTag() instanceof FeederBarBean){
            FeederBarBean item = (FeederBarBean) view.getTag();
            // Only a bean with non-empty tip text opens a dialog.
            if(!TextUtils.isEmpty(item.getTipText())){
                mTipDialog = new FeedDetailTipDialog(getContext());
                // Variant priority: the long-life button wins over the network-config button, and
                // plain text is used when neither flag is set.
                if(item.showLongLifeButton()){
                    mTipDialog.setLongLife(item, this::onClickTipDialogButtonLongLife);
                }else if(item.isShowDistNetwork()){
                    mTipDialog.setConfigNet(item, this::onClickTipDialogConfigNet);
                }else{
                    mTipDialog.setText(item);
                }
                // Any dismissal clears the selection of all four cells, not only the one that was
                // clicked.
                mTipDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(mBarItemView.length == 0){
                            return;
                        }
                        for(FeedDetailBarItemView ev : mBarItemView){
                            ev.setSelected(false);
                        }
                    }
                });
                mTipDialog.showPopupWindow(view);
            }
        }
    }

    private void onClickTipDialogButtonLongLife(View v){
        // The bean is read from the dialog button's own tag, not from the bar cell; a button
        // without a FeederBarBean tag is ignored entirely.
        Object tag = v.getTag();
        if(tag instanceof FeederBarBean){
            if(mTipDialog != null && mTipDialog.isShowing()){
                mTipDialog.dismiss();
            }
            if(onBarButtonClickListener != null){
                // The dialog is closed before the callback, and the action string long_life tells
                // the listener which button was pressed.
                onBarButtonClickListener.onClickDialogButton(v, (FeederBarBean) tag, "long_life");
            }
        }
    }

    private void onClickTipDialogConfigNet(View v){
        Object tag = v.getTag();
        if(tag instanceof FeederBarBean){
            if(mTipDialog != null && mTipDialog.isShowing()){
                mTipDialog.dismiss();
            }
            if(onBarButtonClickListener != null){
                // Same flow as the long-life handler, but it reports config_net.
                onBarButtonClickListener.onClickDialogButton(v, (FeederBarBean) tag, "config_net");
            }
        }
    }

    public void bindData(boolean isMe, List<FeederBarBean> data){
        // Null or empty data returns before anything changes, so mIsSelf and the cells' visibility
        // keep their previous values.
        if(data == null || data.isEmpty()){
            return;
        }
        this.mIsSelf = isMe;
        int dataSize = data.size();
        // Example: three beans fill cells 0 to 2 and hide cell 3 with GONE; six beans fill all
        // four cells and the last two beans are not shown.
        for(int index = 0; index < mBarItemView.length; index++){
            // Cells are clickable only for the device's own user.
            mBarItemView[index].setClickable(isMe);
            if(index < dataSize){
                mBarItemView[index].setVisibility(View.VISIBLE);
                mBarItemView[index].bindData(data.get(index));
            }else{
                mBarItemView[index].setVisibility(View.GONE);
            }
        }
    }
}
