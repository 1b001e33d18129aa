/*
 * Abstract base for the home-page room header. It inflates a room layout, finds the shared scroll
 * view, guidelines, style image and a screen-wide layout, and switches the room background between
 * a VIP drawable and a default one. Every constructor calls initViews, which subclasses override
 * to find their own views after calling super. setData stores the model for the per-second and
 * lifecycle hooks, which are empty here so subclasses can fill them.
 */
package com.allavio.bone.home.view.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.HomeBgHorizontalScrollView;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.view.ViewUtils;

public abstract class BasicRoomView extends FrameLayout implements OnGlobalSecondListener {
    protected HomeBgHorizontalScrollView mScrollView;
    protected Guideline mHorizonLineView;
    protected Guideline mWallLineView;
    protected AppCompatImageView mRoomStyleView;
    protected ConstraintLayout mConstraintLayout;
    protected View mScreenLayout;
    protected PersonMainTopModel mMainTopModel;
    protected boolean isSelf;
    protected Handler mHandler;

    public BasicRoomView(Context context) {
        super(context);
        initViews(context);
    }

    public BasicRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BasicRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Layout that initViews inflates; an override must still contain the view ids looked up below.
     */
    protected int getLayoutRes(){
        return R.layout.home_main_room_layout;
    }

    /**
     * Runs from the base constructor, before subclass field initializers. A subclass field that
     * has an explicit initializer would be reset after its override of this method assigns it.
     */
    protected void initViews(@NonNull Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        // Main-looper handler, shared with subclasses for delayed UI work.
        mHandler = new Handler(Looper.getMainLooper());

        mScrollView = findViewById(R.id.home_main_head_bg_scroll);
        mConstraintLayout = findViewById(R.id.home_main_head_room_con);
        mScreenLayout = findViewById(R.id.home_main_head_screen_width_layout);
        mRoomStyleView = findViewById(R.id.home_main_head_room_style);
        mHorizonLineView = findViewById(R.id.home_main_head_room_horizon);
        mWallLineView = findViewById(R.id.home_main_head_room_wall);

        // Fixes the screen layout's width to the screen width from DeviceServiceImpl and sets its
        // height to MATCH_PARENT.
        ViewUtils.setViewSize(mScreenLayout, DeviceServiceImpl.newInstance().getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setSelf(boolean self) {
        this.isSelf = self;
    }

    public void setRoomStyle(boolean isVip){
        if(isVip){
            mRoomStyleView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_bg_vip));
        }else{
            mRoomStyleView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_bg));
        }
    }

    /**
     * The model is stored even when it is null, so subclasses that read mMainTopModel see the
     * latest call; the style is applied only for non-null data.
     */
    public void setData(PersonMainTopModel data){
        this.mMainTopModel = data;
        if(null == data)
            return;
        setRoomStyle(data.isVip());
    }

    @Override
    public void globalSecondChanged() {

    }

    public void onResume(){

    }

    public void onDestroy(){

    }
    public void onPause(){

    }
}
