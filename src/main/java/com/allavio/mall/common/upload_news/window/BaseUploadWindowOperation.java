/*
 * Shows and removes one floating window using the FloatingX library. Each show call builds a
 * ScopeHelper from subclass hooks for layout, gravity, horizontal offset and logging. It then
 * binds a control to an Activity, Fragment or ViewGroup and shows it. mFxControl holds that
 * control: while it is set, further show calls do nothing. onDestroy cancels the control and
 * clears it so a later show can build a new one.
 */
package com.allavio.mall.common.upload_news.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.util.util.ScreenUtils;
import com.petterp.floatingx.assist.Direction;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.listener.control.IFxControl;

import java.util.TreeMap;

public abstract class BaseUploadWindowOperation<T> implements IUploadWindowOperation<T> {
    /**
     * Tied to the main Looper, so work posted through it runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected IFxControl mFxControl;

    @Override
    public void showFloatWindow(Activity activity) {
        // Only one window per instance: any later show call is ignored until onDestroy clears the
        // control.
        if(mFxControl != null){
            return;
        }
        if(activity == null){
            return;
        }
        mFxControl = getScopeHelper().toControl(activity);
        mFxControl.show();
    }

    @Override
    public void showFloatWindow(Fragment fragment) {
        if(mFxControl != null){
            return;
        }
        if(fragment == null){
            return;
        }
        mFxControl = getScopeHelper().toControl(fragment);
        mFxControl.show();
    }

    @Override
    public void showFloatWindow(ViewGroup viewGroup) {
        if(mFxControl != null){
            return;
        }
        if(viewGroup == null){
            return;
        }
        mFxControl = getScopeHelper().toControl(viewGroup);
        mFxControl.show();
    }

    /**
     * A new helper is built on each show, so the subclass hooks are read at that moment.
     */
    private ScopeHelper getScopeHelper() {
        return ScopeHelper.builder()
                .setLayout(layout())
                .setGravity(gravity())
                .setX(offSetX())
                .setEnableLog(isEnableLog())
                .build();
    }

    /**
     * 布局
     * @return
     */
    protected abstract @LayoutRes int layout();

    /**
     * 偏移量
     * @return
     */
    protected int offSetX(){
        // Example: a 1080 px wide screen with 70 dp equal to 210 px at density 3 gives 540 − 210 =
        // 330.
        int deviceWidth = EpetService.getDeviceService().getScreenWidth();
        int width = ScreenUtils.dip2px(BaseApplication.getContext(), 70);
        int offsetX = (deviceWidth / 2) - width;
        return offsetX;
    }

    protected Direction gravity(){
        return Direction.LEFT_OR_TOP;
    }

    @Override
    public void bindData(T t, TreeMap<String, Object> treeMap) {}
    @Override
    public void onDestroy() {
        // Clearing the field lets showFloatWindow create a new window later.
        if(mFxControl != null){
            mFxControl.cancel();
            mFxControl = null;
        }
    }

    protected boolean isEnableLog(){
        return true;
    }
}
